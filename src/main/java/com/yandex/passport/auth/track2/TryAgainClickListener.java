/*
 * On click, gets the activity's view model and track id through AuthByTrackActivity's static
 * accessors and calls authorizeByTrack again. Unlike the cancel listeners, it leaves the activity
 * open.
 */
package com.yandex.passport.auth.track2;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

/**
 * The error dialog's try-again button: the track is authorized once more.
 */
public final class TryAgainClickListener implements DialogInterface.OnClickListener {
    public final AuthByTrackActivity activity;

    public TryAgainClickListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AuthByTrackActivity.getViewModel(activity).authorizeByTrack(AuthByTrackActivity.getTrackId(activity));
    }
}
