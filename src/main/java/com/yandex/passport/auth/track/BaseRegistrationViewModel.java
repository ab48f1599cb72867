/*
 * Runs a login-and-password registration on a background task and hands the result to the callback
 * given at construction. startRegistration marks loading and queues register, which calls the
 * login helper with the track's fields. Any exception from that call, or from the callback itself,
 * goes to postError, which clears loading and publishes the mapped error.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

public class BaseRegistrationViewModel extends BaseAuthViewModel {
    public final RegistrationCallback callback;
    public final ErrorMapper errors;
    public final LoginHelper loginHelper;

    public interface RegistrationCallback {
        void onRegistered(RegTrack track, DomikResult result);
    }

    public BaseRegistrationViewModel(LoginHelper loginHelper, ErrorMapper errors, RegistrationCallback callback) {
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.callback = callback;
    }

    public void startRegistration(RegTrack regTrack) {
        this.isLoading.postValue(Boolean.TRUE);
        // The lambda defers register to the worker, and its canceller is handed to addCanceller.
        addCanceller(Task.executeAsync(() -> register(regTrack)));
    }

    private void register(RegTrack regTrack) {
        try {
            // The callback call sits inside the try, so an exception thrown by onRegistered is
            // also reported through postError.
            this.callback.onRegistered(regTrack, this.loginHelper.register(regTrack.requireEnvironment(), regTrack.requireTrackId(), regTrack.getLogin(), regTrack.getPassword(), regTrack.getFirstName(), regTrack.getLastName(), regTrack.getProperties().getSource(), regTrack.getUnsubscribeMailing()));
        } catch (Exception e) {
            postError(e);
        }
    }

    /**
     * Uses postValue because it is called from the worker thread. Loading is cleared before the
     * error is published.
     */
    public final void postError(Exception exc) {
        this.isLoading.postValue(Boolean.FALSE);
        this.error.postValue(this.errors.map(exc));
    }
}
