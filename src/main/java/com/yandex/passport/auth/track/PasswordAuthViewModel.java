/*
 * Runs password sign-in for an AuthTrack in a background task and reports the result to a
 * PasswordAuthListener: success with its DomikResult, a captcha request, a required re-auth, or a
 * mapped error. authorize and authorizeWithPassword raise isLoading and register the task's
 * canceller. The task clears isLoading when it ends, whatever the outcome.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.exception.AuthRequiredException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;

public class PasswordAuthViewModel extends BaseAuthViewModel {

    public interface PasswordAuthListener {
        void onAuthorized(AuthTrack authTrack, DomikResult result);

        void onAuthorizeWithPassword(AuthTrack authTrack, String captchaUrl, boolean big);

        void onAuthRequired(AuthTrack authTrack);

        void onAuthError(AuthTrack authTrack, EventError error);

    }

    public final LoginHelper loginHelper;
    public final ErrorMapper errors;
    public final PasswordAuthListener listener;

    public PasswordAuthViewModel(LoginHelper loginHelper, ErrorMapper errors, PasswordAuthListener listener) {
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.listener = listener;
    }

    private void authorizeInBackground(AuthTrack authTrack, String captchaAnswer, boolean big) {
        try {
            // The password and the other sign-in data come from the track; captchaAnswer is null
            // on a first attempt.
            DomikResult result = loginHelper.authorizeByPassword(authTrack.getEnvironment(), authTrack.getTrackId(), authTrack.getLogin(), authTrack.getAvatarUrl(), captchaAnswer, authTrack.getPassword());
            listener.onAuthorized(authTrack, result);
        } catch (Exception e) {
            // Any Exception goes to processAuthorizeError, including one thrown by the listener's
            // onAuthorized, because that call is inside the same try.
            processAuthorizeError(authTrack, e, big);
        } finally {
            // Runs after success and failure alike, so loading never stays raised after the task
            // ends.
            isLoading.postValue(false);
        }

    }

    public void authorize(AuthTrack authTrack) {
        // A first attempt: no captcha answer, and big is false.
        authorizeWithPassword(authTrack, null, false);
    }

    public void authorizeWithPassword(AuthTrack authTrack, String captchaAnswer, boolean big) {
        isLoading.postValue(true);

        addCanceller(
                Task.executeAsync(() -> {
                    authorizeInBackground(authTrack, captchaAnswer, big);
                })
        );

    }

    /**
     * Chooses one listener call for each failure: CaptchaException asks for the password again
     * with the captcha URL, passing big through unchanged; AuthRequiredException asks for re-auth;
     * anything else becomes an error.
     */
    public final void processAuthorizeError(AuthTrack authTrack, Throwable throwable, boolean big) {
        Logger.error("processAuthorizeByPasswordError", throwable);
        isLoading.postValue(false);

        // Mapped for every throwable, but used only in the final else branch.
        EventError errorCode = errors.exceptionToErrorCode(throwable);

        if (throwable instanceof CaptchaException) {
            listener.onAuthorizeWithPassword(authTrack, ((CaptchaException) throwable).getCaptchaUrl(), big);
        } else if (throwable instanceof AuthRequiredException) {
            listener.onAuthRequired(authTrack);
        } else {
            listener.onAuthError(authTrack, errorCode);
        }
    }
}
