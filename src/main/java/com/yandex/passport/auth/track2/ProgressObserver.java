/*
 * Starts sign-in by the activity's track id on the activity's view model each time a progress
 * event fires. The value is unboxed as a Boolean, so a null value throws before anything starts.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;
import com.yandex.passport.theme.ValueObserver;

public final class ProgressObserver<T> implements ValueObserver {
    public final AuthByTrackActivity activity;

    public ProgressObserver(AuthByTrackActivity authByTrackActivity) {
        this.activity = authByTrackActivity;
    }

    public final void handleProgress(boolean z) {
        AuthByTrackActivity.getViewModel(this.activity).authorizeByTrack(AuthByTrackActivity.getTrackId(this.activity));
    }

    @Override
    public void onChanged(Object obj) {
        handleProgress(((Boolean) obj).booleanValue());
    }
}
