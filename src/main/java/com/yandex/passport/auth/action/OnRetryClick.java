/*
 * A click listener that reopens the account chooser with forceNew true, so uid, login hint and
 * selected account are cleared first.
 */
package com.yandex.passport.auth.action;

import android.view.View;

public final class OnRetryClick implements View.OnClickListener {
    public final AuthSdkFragment fragment;

    @Override
    public final void onClick(View v) {
        AuthSdkViewModel viewmodel =
            AuthSdkFragment.viewModelOf(this.fragment);
        viewmodel.startAccountChooser(true);
    }

    public OnRetryClick(AuthSdkFragment fragment) {
        this.fragment = fragment;
    }
}
