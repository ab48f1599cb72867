/*
 * Finishes the activity it was created with when the dialog is cancelled, so the flow ends the
 * same way as with the cancel button.
 */
package com.yandex.passport.auth.track2;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

/**
 * The error dialog dismissed by back or a touch outside: the sign-in by track ends without a
 * result.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AuthByTrackActivity activity;

    public DialogCancelListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
