/*
 * Tints the login field with the error colour when the field loses focus while the error text is
 * visible, and removes the tint in every other case.
 */
package com.yandex.passport.a.t.i.chooselogin;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.yandex.passport.R;

public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final BaseLoginFragment fragment;

    public LoginFocusListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // 0 is View.VISIBLE. Gaining focus, or an error that is not visible, clears the tint; only
        // leaving the field while the error is shown sets the error tint list.
        if (hasFocus || BaseLoginFragment.getTextError(this.fragment).getVisibility() != 0) {
            BaseLoginFragment loginFragment = this.fragment;
            loginFragment.getEditLogin().setSupportBackgroundTintList(null);
            return;
        }
        AppCompatEditText editLogin = this.fragment.getEditLogin();
        BaseLoginFragment loginFragment2 = this.fragment;
        int passport_tint_edittext_error = R.color.passport_tint_edittext_error;
        editLogin.setSupportBackgroundTintList(loginFragment2.requireContext().getColorStateList(passport_tint_edittext_error));
    }
}
