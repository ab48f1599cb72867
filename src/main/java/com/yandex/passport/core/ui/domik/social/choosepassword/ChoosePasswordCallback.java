/*
 * Handles the outcome of the social-auth request sent from the choose-password screen. Success
 * reports a registration-success screen event, then asks the social-registration router to finish
 * the registration with the updated track and result. Failure maps the exception through the view
 * model's inherited error converter, reached via the static getErrors accessor, and posts the
 * mapped error to the view model's error event for the screen to display.
 */
package com.yandex.passport.core.ui.domik.social.choosepassword;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.SocialAuthViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class ChoosePasswordCallback implements SocialAuthViewModel.SocialAuthCallback {
    public final SocialRegRouter socialRegRouter;
    public final DomikStatefulReporter statefulReporter;
    public final ChoosePasswordViewModel viewModel;

    public ChoosePasswordCallback(ChoosePasswordViewModel choosePasswordViewModel, DomikStatefulReporter domikStatefulReporter, SocialRegRouter socialRegRouter2) {
        this.viewModel = choosePasswordViewModel;
        this.statefulReporter = domikStatefulReporter;
        this.socialRegRouter = socialRegRouter2;
    }

    @Override
    public void onAuthorized(AccountUpdateTrack accountUpdateTrack, DomikResult domikResult) {
        this.statefulReporter.reportScreenEvent(DomikEvent.regSuccess);
        this.socialRegRouter.finishRegistration(accountUpdateTrack, domikResult);
    }

    @Override
    public void onError(Exception exc) {
        this.viewModel.getErrorEvent().postValue(ChoosePasswordViewModel.getErrors(this.viewModel).mapError(exc));
    }
}
