/*
 * Completes a successful lite registration from the SMS step: it reports regSuccess, then passes
 * the track and DomikResult to LiteRegRouter.routeOnSuccess.
 */
package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsRegistrationSuccessHandler extends Lambda implements Function2 {
    @Override
    public Object invoke(Object track, Object domikResult) {
        // Arguments of the wrong type fail here with ClassCastException.
        onRegistrationSuccess((LiteTrack) track, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public final LiteRegSmsViewModel viewModel;

    public final void onRegistrationSuccess(LiteTrack track, DomikResult domikResult) {
        DomikStatefulReporter statefulreporter;
        LiteRegRouter liteRegRouter;
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        statefulreporter = LiteRegSmsViewModel.getStatefulReporter(viewModel);
        // Reported before routing, so the event is recorded first.
        statefulreporter.reportEvent(DomikEvent.regSuccess);
        liteRegRouter = LiteRegSmsViewModel.getRouter(viewModel);
        liteRegRouter.routeOnSuccess(track, domikResult);
    }

    public SmsRegistrationSuccessHandler(LiteRegSmsViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

}
