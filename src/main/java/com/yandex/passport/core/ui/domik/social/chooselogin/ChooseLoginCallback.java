/*
 * Receives the outcome of the social-auth request started from the choose-login screen. On success
 * it records a registration-success screen event, then hands the updated track and result to the
 * router's finishTrack. On failure it converts the exception through the view model's inherited
 * error converter, reached via the static getErrors accessor, and posts the converted error to
 * that view model's error event so the screen can show it.
 */
package com.yandex.passport.core.ui.domik.social.chooselogin;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.SocialAuthViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class ChooseLoginCallback implements SocialAuthViewModel.SocialAuthCallback {
    public final DomikRouter domikRouter;
    public final DomikStatefulReporter statefulReporter;
    public final ChooseLoginViewModel viewModel;

    public ChooseLoginCallback(ChooseLoginViewModel chooseLoginViewModel, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter2) {
        this.viewModel = chooseLoginViewModel;
        this.statefulReporter = domikStatefulReporter;
        this.domikRouter = domikRouter2;
    }

    @Override
    public void onAuthorized(AccountUpdateTrack accountUpdateTrack, DomikResult domikResult) {
        this.statefulReporter.reportScreenEvent(DomikEvent.regSuccess);
        this.domikRouter.finishTrack(accountUpdateTrack, domikResult);
    }

    @Override
    public void onError(Exception exc) {
        this.viewModel.getErrorEvent().postValue(ChooseLoginViewModel.getErrors(this.viewModel).mapError(exc));
    }
}
