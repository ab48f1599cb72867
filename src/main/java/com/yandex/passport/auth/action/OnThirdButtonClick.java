/*
 * A click listener that reruns the state chain from the current state by calling processState,
 * which starts a new task.
 */
package com.yandex.passport.auth.action;

import android.view.View;

public final class OnThirdButtonClick implements View.OnClickListener {
    public final AuthSdkFragment fragment;

    @Override
    public final void onClick(View v) {
        AuthSdkViewModel viewmodel =
            AuthSdkFragment.viewModelOf(this.fragment);
        viewmodel.processState();
    }

    public OnThirdButtonClick(AuthSdkFragment fragment) {
        this.fragment = fragment;
    }
}
