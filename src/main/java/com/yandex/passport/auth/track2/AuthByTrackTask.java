/*
 * Runs sign-in by track id as a background job for TrackAuthViewModel, which submits it through
 * Task.executeAsync. The signed-in account is posted to the view model's result event. Any
 * exception is instead logged, mapped through the view model's error mapping and posted to its
 * error event.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.authbyqr.TrackId;

public final class AuthByTrackTask implements Runnable {
    public final TrackAuthViewModel viewModel;
    public final TrackId trackId;

    public AuthByTrackTask(TrackAuthViewModel trackAuthViewModel, TrackId trackId) {
        this.viewModel = trackAuthViewModel;
        this.trackId = trackId;
    }

    @Override
    public final void run() {
        try {
            MasterAccount authorizeByTrackId = this.viewModel.loginHelper.authorizeByTrackId(this.trackId);
            this.viewModel.getResultLiveData().postValue(authorizeByTrackId);
        } catch (Exception e) {
            Logger.error("Error authorize by track: ", e);
            this.viewModel.getErrorLiveData().postValue(this.viewModel.getErrorMapping().map(e));
        }
    }
}
