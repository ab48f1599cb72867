/*
 * Receives the outcomes of a password auth attempt and routes each one. Success is logged and
 * finished through the domik router. A captcha demand goes to the view model, and a second-factor
 * step is shown through the auth router. Errors are split between the screen's own error display
 * and the view model's error handling, and every error is also sent to the EventReporter.
 */
package com.yandex.passport.ui.domik;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.auth.track.PasswordAuthViewModel;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;

public final class IdentifierAuthListener implements PasswordAuthViewModel.PasswordAuthListener {
    public final AuthViewModel viewModel;
    public final EventReporter eventReporter;

    public IdentifierAuthListener(AuthViewModel viewModel, EventReporter eventReporter) {
        this.viewModel = viewModel;
        this.eventReporter = eventReporter;
    }

    @Override
    public void onAuthorized(@NonNull AuthTrack authTrack, @NonNull DomikResult domikResult) {
        viewModel.getStatefulReporter().reportEvent(DomikEvent.authSuccess);
        AuthViewModel.getDomikRouter(viewModel).finishAuth(authTrack, domikResult);
    }

    @Override
    public void onAuthorizeWithPassword(@NonNull AuthTrack authTrack, @NonNull String captchaUrl, boolean entercaptcha) {
        viewModel.onCaptchaRequired(authTrack, captchaUrl, entercaptcha);
    }

    @Override
    public void onAuthRequired(@NonNull AuthTrack authTrack) {
        // Logged as totpRequired before the auth router shows the next step for the same track.
        viewModel.getStatefulReporter().reportEvent(DomikEvent.totpRequired);
        viewModel.getAuthRouter().showAuthStep(authTrack);
    }

    @Override
    public void onAuthError(@NonNull AuthTrack authTrack, @NonNull EventError errorCode) {
        final String code = errorCode.getErrorCode();
        // Codes that the errors table knows as dialog or inline errors are posted for the current
        // screen to show itself. Any other code goes to the view model's onAuthError; for example,
        // a code that is neither dialog nor inline takes this first branch.
        if (!AuthViewModel.getErrors(viewModel).isDialogError(code)
                && !AuthViewModel.getErrors(viewModel).isInlineError(code)) {
            viewModel.onAuthError(authTrack, errorCode);
        } else {
            viewModel.getEventErrorLiveData().postValue(errorCode);
        }
        // Reporting follows either branch, so each error is reported exactly once.
        eventReporter.reportError(errorCode);
    }

}
