/*
 * Handles the result of the social-auth request sent from the credentials screen. On success it
 * reports a registration-success screen event, then asks the social-registration router to finish
 * registration with the updated track and result. On failure it runs the exception through the
 * view model's inherited error converter, reached via the static getErrors accessor, and posts the
 * result to the view model's error event for display.
 */
package com.yandex.passport.core.ui.domik.social.credentials;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.SocialAuthViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class CredentialsCallback implements SocialAuthViewModel.SocialAuthCallback {
    public final SocialRegRouter socialRegRouter;
    public final DomikStatefulReporter statefulReporter;
    public final CredentialsViewModel viewModel;

    public CredentialsCallback(CredentialsViewModel credentialsViewModel, DomikStatefulReporter domikStatefulReporter, SocialRegRouter socialRegRouter2) {
        this.viewModel = credentialsViewModel;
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
        this.viewModel.getErrorEvent().postValue(CredentialsViewModel.getErrors(this.viewModel).mapError(exc));
    }
}
