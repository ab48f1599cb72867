/*
 * View model for sign-in by track. authorizeByTrack runs an AuthByTrackTask in the background, and
 * that task posts either the signed-in account to resultLiveData or a mapped error to the
 * inherited error event. The task's canceller is registered through addCanceller. getAuthResult
 * and getResultLiveData return the same event, and getState returns the error event.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.authbyqr.TrackId;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.theme.SingleEventLiveData;

public final class TrackAuthViewModel extends BaseViewModel {
    public final ErrorMessageMapping errorMapping;
    public final LoginHelper loginHelper;
    public final SingleEventLiveData<MasterAccount> resultLiveData;

    public TrackAuthViewModel(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
        this.resultLiveData = new SingleEventLiveData<>();
        // Each view model owns its mapping, which the task uses to turn exceptions into errors.
        this.errorMapping = new ErrorMessageMapping();
    }

    public final ErrorMessageMapping getErrorMapping() {
        return this.errorMapping;
    }

    /**
     * The account the track signed in.
     */
    public final SingleEventLiveData<MasterAccount> getAuthResult() {
        return this.resultLiveData;
    }

    /**
     * The error the sign-in by track ended with.
     */
    public final SingleEventLiveData<EventError> getState() {
        return getErrorLiveData();
    }

    public final SingleEventLiveData<MasterAccount> getResultLiveData() {
        return this.resultLiveData;
    }

    public final void authorizeByTrack(TrackId trackId) {
        // Each call starts a new task and registers its canceller, so calling twice runs two
        // sign-ins.
        Canceller executeAsync = Task.executeAsync(new AuthByTrackTask(this, trackId));
        addCanceller(executeAsync);
    }
}
