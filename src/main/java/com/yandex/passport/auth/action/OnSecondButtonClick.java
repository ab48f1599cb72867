/*
 * A click listener that calls onContinue: it moves a ContinueAuthState on to SDK auth and reports
 * the continue in any state.
 */
package com.yandex.passport.auth.action;

import android.view.View;

public final class OnSecondButtonClick implements View.OnClickListener {
    public final AuthSdkFragment fragment;

    @Override
    public final void onClick(View v) {
        AuthSdkViewModel viewmodel =
            AuthSdkFragment.viewModelOf(this.fragment);
        viewmodel.onContinue();
    }

    public OnSecondButtonClick(AuthSdkFragment fragment) {
        this.fragment = fragment;
    }
}
