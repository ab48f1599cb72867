/*
 * Click handler that moves focus from the login field to the password view when the login field
 * has focus; otherwise it calls the host's getScreenshotDisabler accessor.
 */
package com.yandex.passport.ui.domik.login;

import android.view.View;

public final class FocusClickListener implements View.OnClickListener {
    public final BaseLoginFragment host;

    @Override
    public final void onClick(View view) {
        if (this.host.getEditLogin().isFocused()) {
            this.host.getPasswordView().requestFocus();
        } else {
            this.host.getScreenshotDisabler();
        }
    }

    public FocusClickListener(BaseLoginFragment baseLoginFragment) {
        this.host = baseLoginFragment;
    }
}
