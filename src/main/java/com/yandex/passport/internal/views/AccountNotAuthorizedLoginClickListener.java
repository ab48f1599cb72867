/*
 * Forwards a click on its view to onLoginClicked of the dialog it was made with, so the dialog
 * subclass decides what the action does.
 */
package com.yandex.passport.internal.views;

import android.view.View;

import com.yandex.passport.internal.views.dialogs.BaseActivity;

/**
 * The sign-in button of a dialog about an account: the dialog's own login step runs.
 */
public final class AccountNotAuthorizedLoginClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public AccountNotAuthorizedLoginClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLoginClicked();
    }
}
