package com.yandex.passport.internal.ui.login;

import android.content.DialogInterface;

import support.fragment.app.HostActivity;

public final class BackPressCancelListener implements DialogInterface.OnCancelListener {

    public final HostActivity activity;

    public BackPressCancelListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog is handled exactly like pressing back.
        activity.onBackPressed();
    }
}
