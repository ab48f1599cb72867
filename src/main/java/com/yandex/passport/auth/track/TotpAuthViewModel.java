/*
 * Signs in with a one-time password for an AuthTrack. authorizeWithTotp raises isLoading, runs
 * fetchTotpToken as an async task, subscribes success and failure handlers, and registers the
 * canceller. Success goes straight to the listener. Failure runs through handleTotpError, which
 * turns a CaptchaException into a fixed error code, maps anything else with ErrorMapper, logs,
 * clears isLoading and calls onAuthError.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;

public class TotpAuthViewModel extends BaseAuthViewModel {

    public interface TotpAuthListener {
        void onAuthSuccess(AuthTrack authTrack, DomikResult domikResult);

        void onAuthError(AuthTrack authTrack, EventError eventError);
    }

    public final LoginHelper loginHelper;
    public final ErrorMapper errors;
    public final TotpAuthListener listener;

    public TotpAuthViewModel(LoginHelper loginHelper, ErrorMapper errors, TotpAuthListener listener) {
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.listener = listener;
    }

    private DomikResult fetchTotpToken(AuthTrack authTrack, String otp) throws Exception {
        return loginHelper.authorizeByTotp(authTrack.getEnvironment(), authTrack.getTrackId(), otp, null);
    }

    public void authorizeWithTotp(AuthTrack authTrack, String otp) {
        isLoading.postValue(true);
        addCanceller(Task
                .create(() -> fetchTotpToken(authTrack, otp)).runAsync()
                .subscribe(result -> onTotpSuccess(authTrack, result), throwable -> onTotpFailure(authTrack, throwable)));

    }

    public final void handleTotpError(AuthTrack authTrack, Throwable throwable) {
        EventError errorCode;
        if (throwable instanceof CaptchaException) {
            // A captcha failure gets its own fixed code rather than the mapper's code, so the
            // listener can tell this case apart.
            errorCode = new EventError("fake.rfc_otp.captcha.required", throwable);
        } else {
            errorCode = errors.exceptionToErrorCode(throwable);
        }

        Logger.error("processTotpError", throwable);
        // Loading is cleared before the listener is told, so the error screen does not show a
        // spinner.
        isLoading.postValue(false);

        listener.onAuthError(authTrack, errorCode);
    }

    private void onTotpSuccess(AuthTrack authTrack, DomikResult domikResult) {
        // Hands the result straight to the listener; isLoading is not posted on this path.
        listener.onAuthSuccess(authTrack, domikResult);
    }

    private void onTotpFailure(AuthTrack authTrack, Throwable throwable) {
        handleTotpError(authTrack, throwable);
    }

}
