/*
 * Runnable that binds the uid to the track id through the device authorization helper and reports
 * the outcome through live data; the view model's authorizeTrack runs it as an asynchronous task.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.internal.Uid;

public final class AuthTrackTask implements Runnable {
    public final SendAuthToTrackViewModel viewModel;
    public final Uid uid;
    public final String trackId;

    @Override
    public final void run() {
        try {
            SendAuthToTrackViewModel.getDeviceAuthorizationHelper(this.viewModel).updateTrackId(this.uid, this.trackId);
            // TRUE is posted only after updateTrackId returns without throwing.
            this.viewModel.getFinishedLiveData().postValue(Boolean.TRUE);
        } catch (Exception e) {
            // Any exception is mapped to an error event, so no exception escapes the task.
            this.viewModel.getErrorLiveData().postValue(this.viewModel.getErrorMessages().map(e));
        }
    }

    public AuthTrackTask(SendAuthToTrackViewModel sendAuthToTrackViewModel, Uid uid, String trackId) {
        this.viewModel = sendAuthToTrackViewModel;
        this.uid = uid;
        this.trackId = trackId;
    }
}
