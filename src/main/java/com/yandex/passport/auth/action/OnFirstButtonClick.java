/*
 * A click listener that asks the fragment's AuthSdkViewModel to close, which clears the screen
 * state and reports the close.
 */
package com.yandex.passport.auth.action;

import android.view.View;

public final class OnFirstButtonClick implements View.OnClickListener {
    public final AuthSdkFragment fragment;

    @Override
    public final void onClick(View v) {
        AuthSdkViewModel viewmodel =
            AuthSdkFragment.viewModelOf(this.fragment);
        viewmodel.onClose();
    }

    public OnFirstButtonClick(AuthSdkFragment fragment) {
        this.fragment = fragment;
    }
}
