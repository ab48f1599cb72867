/*
 * Value observer that, on each value it receives, asks the view model to authorize the activity's
 * track for the activity's uid.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.internal.Uid;
import com.yandex.passport.theme.ValueObserver;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

import java.util.Objects;

public final class CredentialsObserver<T> implements ValueObserver {
    public final SendAuthToTrackActivity activity;

    public CredentialsObserver(SendAuthToTrackActivity sendAuthToTrackActivity) {
        this.activity = sendAuthToTrackActivity;
    }

    public final void handleConfirmation(boolean confirmed) {
        SendAuthToTrackActivity activity = this.activity;
        SendAuthToTrackViewModel viewModel = SendAuthToTrackActivity.getViewModel(activity);
        Uid uid = SendAuthToTrackActivity.getUid(activity);
        // Both the uid and the track id must be set on the activity; if either is null,
        // NullPointerException is thrown before any request starts.
        Objects.requireNonNull(uid);
        String trackId = SendAuthToTrackActivity.getTrackId(activity);
        Objects.requireNonNull(trackId);
        viewModel.authorizeTrack(uid, trackId);
    }

    @Override
    public void onChanged(Object obj) {
        // The value is cast and unboxed, so it must be a non-null Boolean.
        handleConfirmation((Boolean) obj);
    }
}
