package com.yandex.passport.internal.ui.domik.socialreg.start;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback from SocialRegistrationViewModel that passes the track on to the router. The router's
 * showNextStep picks the next screen.
 */
public final class TrackHandler extends Lambda implements Function1 {
    public final SocialRegRouter socialRegRouter;

    public TrackHandler(SocialRegRouter socialRegRouter) {
        super(1);
        this.socialRegRouter = socialRegRouter;
    }

    public final void onTrackReady(AccountUpdateTrack track) {
        socialRegRouter.showNextStep(track);
    }

    @Override
    public Object invoke(Object track) {
        onTrackReady((AccountUpdateTrack) track);
        return Unit.INSTANCE;
    }
}
