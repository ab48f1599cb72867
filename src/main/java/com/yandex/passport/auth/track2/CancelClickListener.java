/*
 * Holds the activity it was given and finishes it on click, whatever button index arrives; the
 * dialog argument is not used.
 */
package com.yandex.passport.auth.track2;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

/**
 * The error dialog's cancel button: the sign-in by track ends without a result.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final AuthByTrackActivity activity;

    public CancelClickListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
