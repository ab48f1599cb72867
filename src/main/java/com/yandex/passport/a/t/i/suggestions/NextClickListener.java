package com.yandex.passport.a.t.i.suggestions;

import android.view.View;

/**
 * Next button. It takes the same path as OtherAccountClickListener, and the two buttons are never
 * shown at once.
 */
public final class NextClickListener implements View.OnClickListener {

    public final SuggestAccountsFragment fragment;

    @Override
    public final void onClick(View view) {
        SuggestAccountsFragment.onNotMyAccountClick(this.fragment);
    }

    public NextClickListener(SuggestAccountsFragment fragment) {
        this.fragment = fragment;
    }
}
