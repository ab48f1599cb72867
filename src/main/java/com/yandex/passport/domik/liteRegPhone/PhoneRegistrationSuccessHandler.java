/*
 * Finishes a successful lite registration from the phone step: it reports regSuccess to the
 * stateful reporter, then passes the track and DomikResult to LiteRegRouter.routeOnSuccess.
 */
package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneRegistrationSuccessHandler extends Lambda implements Function2 {
    @Override
    public Object invoke(Object track, Object domikResult) {
        // The casts fail with ClassCastException if the caller passes other types.
        onRegistrationSuccess((LiteTrack) track, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public final LiteRegPhoneViewModel viewModel;

    public final void onRegistrationSuccess(LiteTrack track, DomikResult domikResult) {
        DomikStatefulReporter statefulreporter;
        LiteRegRouter liteRegRouter;
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        statefulreporter = LiteRegPhoneViewModel.access$getStatefulReporter(viewModel);
        // Reported first, so the event is recorded before routing starts.
        statefulreporter.reportEvent(DomikEvent.regSuccess);
        liteRegRouter = LiteRegPhoneViewModel.access$getLiteRegRouter(viewModel);
        liteRegRouter.routeOnSuccess(track, domikResult);
    }

    public PhoneRegistrationSuccessHandler(LiteRegPhoneViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

}
