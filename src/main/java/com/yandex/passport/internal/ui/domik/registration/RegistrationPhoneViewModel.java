/*
 * Holds the collaborators for the registration phone step and forwards confirmPhone to an inner
 * RegistrationViewModel. That model's outcomes come back through RegistrationPhoneCallbacks to the
 * reporter and router held here.
 */
package com.yandex.passport.internal.ui.domik.registration;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.RegistrationViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public final class RegistrationPhoneViewModel extends BaseDomikViewModel {
    public final DomikStatefulReporter statefulReporter;
    public final AuthTrackRouter regRouter;
    public final RegistrationViewModel registrationViewModel;
    public final ExperimentsSchema experimentsSchema;
    public final RegistrationPhoneCallbacks callbacks;

    public RegistrationPhoneViewModel(LoginHelper loginHelper,
                                      ClientChooser clientChooser,
                                      ExperimentsSchema experimentsSchema,
                                      DomikStatefulReporter statefulReporter,
                                      AuthTrackRouter regRouter) {
        this.experimentsSchema = experimentsSchema;
        this.statefulReporter = statefulReporter;
        this.regRouter = regRouter;
        // The reporter and router are assigned before the callbacks are built, so every callback
        // reads them already set.
        callbacks = new RegistrationPhoneCallbacks(this);
        // The inner model is given this view model's error mapper and callbacks, so its errors use
        // the same mapper as the screen.
        this.registrationViewModel =
                register(new RegistrationViewModel(clientChooser, loginHelper, getErrorMapper(), callbacks, experimentsSchema));
    }

    /**
     * Static accessors used by RegistrationPhoneCallbacks to reach the router and reporter.
     */
    public static final AuthTrackRouter getRegRouter(RegistrationPhoneViewModel viewModel) {
        return viewModel.regRouter;
    }

    public static final DomikStatefulReporter getStatefulReporter(RegistrationPhoneViewModel viewModel) {
        return viewModel.statefulReporter;
    }

    /**
     * Confirm phone number.
     */
    public final void confirmPhone(RegTrack regTrack,
                                   String phoneNumber) {
        // Nothing is returned; results arrive later through the callbacks.
        registrationViewModel.startRegistration(regTrack, phoneNumber);
    }
}
