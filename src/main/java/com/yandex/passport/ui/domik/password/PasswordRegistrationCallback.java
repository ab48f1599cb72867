/*
 * Handles a successful registration from the password-creation flow. It reports a regSuccess
 * event, then asks the Domik router to finish registration with the registered track and its
 * result. The view model, reporter and router are fixed at construction.
 */
package com.yandex.passport.ui.domik.password;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.BaseRegistrationViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class PasswordRegistrationCallback implements BaseRegistrationViewModel.RegistrationCallback {
    public final DomikRouter domikRouter;
    public final DomikStatefulReporter statefulReporter;
    public final PasswordCreationViewModel viewModel;

    public PasswordRegistrationCallback(PasswordCreationViewModel passwordCreationViewModel, DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter) {
        this.viewModel = passwordCreationViewModel;
        this.statefulReporter = domikStatefulReporter;
        this.domikRouter = domikRouter;
    }

    @Override // com.yandex.passport.auth.track.BaseRegistrationViewModel.RegistrationCallback
    public void onRegistered(RegTrack regTrack, DomikResult domikResult) {
        // The success event is recorded first, and only then does the router act on the result.
        this.statefulReporter.reportEvent(DomikEvent.regSuccess);
        this.domikRouter.finishRegistration(regTrack, domikResult);
    }
}
