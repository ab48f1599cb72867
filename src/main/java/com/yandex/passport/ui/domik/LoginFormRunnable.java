/*
 * Timer task that stops waiting for saved credentials. It hides the progress view, shows the form
 * and makes the login field usable again. When the credential flow is usable, it also runs the
 * labelled view setup.
 */
package com.yandex.passport.ui.domik;

import android.view.View;

public class LoginFormRunnable implements Runnable {
    public final IdentifierFragment fragment;

    public LoginFormRunnable(IdentifierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        IdentifierFragment.getProgressView(this.fragment).setVisibility(View.GONE);
        IdentifierFragment.getScrollView(this.fragment).setVisibility(View.VISIBLE);
        IdentifierFragment.getLoginEditText(this.fragment).setFocusable(true);
        IdentifierFragment.getLoginEditText(this.fragment).setFocusableInTouchMode(true);
        IdentifierFragment.getLoginEditText(this.fragment).setEnabled(true);
        // Evaluated when the task runs, so the check uses the fragment's current context and login
        // properties.
        if (IdentifierFragment.shouldRequestSmartLock(this.fragment)) {
            fragment.setupViewWithLabel(IdentifierFragment.getLoginEditText(this.fragment), IdentifierFragment.getHintView(this.fragment));
        }
    }
}
