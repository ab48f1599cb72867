/*
 * Turns each outcome of RegistrationViewModel's phone check into an analytics event on the view
 * model's stateful reporter, followed by a result posted to its router. It reaches both through
 * static accessors on RegistrationPhoneViewModel and holds no state of its own.
 */
package com.yandex.passport.internal.ui.domik.registration;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.RegistrationViewModel;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;

/**
 * Registration callbacks implementation.
 */
public final class RegistrationPhoneCallbacks implements RegistrationViewModel.RegistrationListener {
    public final RegistrationPhoneViewModel viewModel;

    public RegistrationPhoneCallbacks(RegistrationPhoneViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * No code required.
     */
    @Override
    public void onNoCodeRequired(RegTrack regTrack) {
        RegistrationPhoneViewModel.getStatefulReporter(viewModel).reportEvent(DomikEvent.registrationPhoneConfirmed);
        AuthTrackRouter regRouter = RegistrationPhoneViewModel.getRegRouter(viewModel);
        // The phone was confirmed without a code, so the track itself is posted as the result.
        AuthTrackRouter.postTrackResult$default(regRouter, regTrack, false, 2, null);
    }

    /**
     * Code sent.
     */
    @Override
    public void onCodeSent(RegTrack regTrack, PhoneConfirmationResult result) {
        RegistrationPhoneViewModel.getStatefulReporter(viewModel).reportEvent(DomikEvent.registrationSmsSent);
        AuthTrackRouter regRouter = RegistrationPhoneViewModel.getRegRouter(viewModel);
        // The SMS case posts the confirmation result through postCheckedResult, while the call
        // case below uses postResult.
        regRouter.postCheckedResult(regTrack, result, false);
    }

    /**
     * Flash call sent.
     */
    @Override
    public void onFlashCallSent(RegTrack regTrack, PhoneConfirmationResult result) {
        RegistrationPhoneViewModel.getStatefulReporter(viewModel).reportEvent(DomikEvent.registrationCallRequested);
        AuthTrackRouter regRouter = RegistrationPhoneViewModel.getRegRouter(viewModel);
        AuthTrackRouter.postResult$default(regRouter, regTrack, result, false, 4, null);
    }
}
