/*
 * Routes a lite registration either by posting fragment events to CommonViewModel or by starting
 * registration on the given RegisterLiteViewModel. route decides whether a phone is still needed.
 * routeOnSmsSent and routeOnPhoneConfirmed handle the later steps, and success is handed to
 * DomikRouter.finishLiteTrack, which ends the run.
 */
package com.yandex.passport.internal.ui.domik.litereg;

import com.yandex.passport.a.t.dialogs.FragmentEvent;
import com.yandex.passport.auth.track.RegisterLiteViewModel;
import com.yandex.passport.domik.liteRegPhone.LiteRegPhoneFragment;
import com.yandex.passport.domik.liteRegSms.LiteRegSmsFragment;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.arguments.NecessityField;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.experiments.ExperimentsSchema;

/**
 * The steps of a lite registration after the magic link was followed: the phone (when the
 * account must or may give one), its SMS code, then the registration itself; a registered account
 * ends the login screens.
 */
public final class LiteRegRouter {
    public final CommonViewModel commonViewModel;
    public final DomikRouter domikRouter;
    public final ExperimentsSchema experimentsSchema;

    public LiteRegRouter(CommonViewModel commonViewModel, DomikRouter domikRouter, ExperimentsSchema experimentsSchema) {
        this.commonViewModel = commonViewModel;
        this.domikRouter = domikRouter;
        this.experimentsSchema = experimentsSchema;
    }

    /**
     * Registration is required: the phone step comes first when the account is asked for a phone
     * it has not given; otherwise the account is registered at once.
     */
    public void route(LiteTrack track, RegisterLiteViewModel registerLite) {
        // Any necessity other than NOT_REQUIRED with no number on the track shows the phone
        // screen. NOT_REQUIRED, or a number already present, goes straight to registration.
        if (track.getNecessityInfo().getPhoneNumber() != NecessityField.NOT_REQUIRED && track.getPhoneNumber() == null) {
            // Posted rather than set, so this may be called off the main thread; the lambda builds
            // the fragment instead of building it here.
            commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(
                    () -> LiteRegPhoneFragment.Companion.newInstance(track), LiteRegPhoneFragment.TAG, true));
        } else {
            registerLite.startRegistration(track);
        }
    }

    public void routeOnSmsSent(LiteTrack track, PhoneConfirmationResult result) {
        // The SMS screen receives both the track and the confirmation result of the sent code.
        commonViewModel.getShowFragmentEvent().postValue(new FragmentEvent(
                () -> LiteRegSmsFragment.Companion.newInstance(track, result), LiteRegSmsFragment.TAG, true));
    }

    public void routeOnPhoneConfirmed(LiteTrack track, RegisterLiteViewModel registerLite) {
        // The phone is confirmed, so registration starts with the track as it stands.
        registerLite.startRegistration(track);
    }

    public void routeOnSuccess(LiteTrack track, DomikResult domikResult) {
        domikRouter.finishLiteTrack(track, domikResult, true);
    }

    public void handleRegistrationSuccess(LiteTrack track, DomikResult domikResult) {
        // Same as routeOnSuccess.
        routeOnSuccess(track, domikResult);
    }
}
