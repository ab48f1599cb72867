package com.yandex.passport.internal.ui.domik.socialreg.start;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback for social registration. It marks the registration, reports it, then finishes
 * the track.
 */
public final class RegSuccessHandler extends Lambda implements Function1 {
    public final EventReporter eventReporter;
    public final DomikStatefulReporter statefulReporter;
    public final DomikRouter domikRouter;

    public RegSuccessHandler(EventReporter eventReporter, DomikStatefulReporter reporter, DomikRouter router) {
        super(1);
        this.eventReporter = eventReporter;
        statefulReporter = reporter;
        domikRouter = router;
    }

    public final void onRegistrationSuccess(AccountUpdateTrack track) {
        // Both reports come before finishTrack, so they are sent before the flow leaves this step.
        eventReporter.markRegistered();
        statefulReporter.reportEvent(DomikEvent.regSuccess);
        // The result carries the track's uid and PassportLoginAction.EMPTY. The other arguments
        // are passed exactly as written here.
        domikRouter.finishTrack(track, DomikResult.Companion.create(track.getUid(), null, PassportLoginAction.EMPTY, null, 8, null));
    }

    @Override
    public Object invoke(Object track) {
        onRegistrationSuccess((AccountUpdateTrack) track);
        return Unit.INSTANCE;
    }
}
