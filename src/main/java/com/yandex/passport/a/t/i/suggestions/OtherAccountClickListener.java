package com.yandex.passport.a.t.i.suggestions;

import android.view.View;

/**
 * Create-account button. It runs the same not-my-account routing as the next button.
 */
public final class OtherAccountClickListener implements View.OnClickListener {

    public final SuggestAccountsFragment fragment;

    @Override
    public final void onClick(View view) {
        SuggestAccountsFragment.onNotMyAccountClick(this.fragment);
    }

    public OtherAccountClickListener(SuggestAccountsFragment fragment) {
        this.fragment = fragment;
    }
}
