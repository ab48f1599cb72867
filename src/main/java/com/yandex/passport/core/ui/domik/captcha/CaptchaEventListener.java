/*
 * Turns password-auth outcomes on the captcha screen into view-model updates, analytics events and
 * navigation. Success and a required second factor are reported and handed to the routers. A
 * captcha request posts the new image URL, which CaptchaFragment observes and reloads. Errors are
 * posted to the view model and also reported.
 */
package com.yandex.passport.core.ui.domik.captcha;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.auth.track.PasswordAuthViewModel;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class CaptchaEventListener implements PasswordAuthViewModel.PasswordAuthListener {
    public final CaptchaViewModel viewModel;
    public final DomikStatefulReporter statefulReporter;
    public final DomikRouter router;
    public final AuthRouter totpRouter;
    public final EventReporter errorHandler;

    public CaptchaEventListener(
            CaptchaViewModel viewModel,
            DomikStatefulReporter statefulReporter,
            DomikRouter router,
            AuthRouter totpRouter,
            EventReporter eventReporter
    ) {
        this.viewModel = viewModel;
        this.statefulReporter = statefulReporter;
        this.router = router;
        this.totpRouter = totpRouter;
        this.errorHandler = eventReporter;
    }

    @Override
    public void onAuthorized(AuthTrack track, DomikResult result) {
        statefulReporter.reportEvent(DomikEvent.authSuccess);
        router.finishAuth(track, result);
    }

    @Override
    public void onAuthorizeWithPassword(AuthTrack track, String captchaUrl, boolean forceRegenerate) {
        // On a reload no error is shown. Otherwise the captcha.required error is posted, which
        // makes CaptchaFragment clear the answer field and show the message.
        if (!forceRegenerate) {
            viewModel.getErrors().postValue(new EventError("captcha.required"));
        }
        // postValue lets this run from any thread; the fragment's captchaUrl observer then starts
        // a load of the new image.
        viewModel.captchaUrl.postValue(captchaUrl);
    }

    @Override
    public void onAuthRequired(AuthTrack track) {
        statefulReporter.reportEvent(DomikEvent.totpRequired);
        totpRouter.startTotp(track);
    }

    @Override
    public void onAuthError(AuthTrack track, EventError e) {
        viewModel.getErrors().postValue(e);
        errorHandler.reportError(e);
    }
}
