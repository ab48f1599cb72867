/*
 * Passes a next-button press to handleValidationState, which submits, validates or waits depending
 * on the current validation state.
 */
package com.yandex.passport.a.t.i.chooselogin;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseLoginFragment.callHandleValidationState(this.fragment);
    }

    public NextClickListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }
}
