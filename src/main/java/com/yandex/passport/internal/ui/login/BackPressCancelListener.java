package com.yandex.passport.internal.ui.login;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Turns a dialog's cancel into a back press on the held activity, so the activity's own back
 * handling decides what happens next.
 */
public final class BackPressCancelListener implements DialogInterface.OnCancelListener {

    public final FragmentActivity activity;

    public BackPressCancelListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.onBackPressed();
    }
}
