/*
 * Drives debounced validation. Each immediate text change cancels the running check and drops any
 * pending auto-submit, and the delayed callback starts a new validation of the current text.
 */
package com.yandex.passport.a.t.i.chooselogin;

import android.widget.TextView;

import com.yandex.passport.theme.DebouncedTextWatcher;

public final class LoginTextValidationListener implements DebouncedTextWatcher.TextChangeListener {
    public final BaseLoginFragment fragment;

    public LoginTextValidationListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChangedImmediate(TextView view, String text) {
        ((BaseLoginFragment.LoginValidationProvider) BaseLoginFragment.getViewModel(this.fragment)).getLoginValidator().cancel();
        // Cleared so that a later VALID for the new text does not submit without a new press.
        BaseLoginFragment.setAutoSubmitPending(this.fragment, false);
    }

    @Override
    public void onTextChangedDelayed(TextView view, String text) {
        BaseLoginFragment.callSendLogin(this.fragment);
    }
}
