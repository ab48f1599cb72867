/*
 * Handles a confirmed phone number on the phone step: it reports phoneConfirmed and then asks
 * LiteRegRouter to route on, giving it the track and the view model's loginProcessor.
 */
package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.RegisterLiteViewModel;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneConfirmedHandler extends Lambda implements Function1 {
    @Override
    public Object invoke(Object liteTrack) {
        // An argument that is not a LiteTrack fails here with ClassCastException.
        onPhoneConfirmed((LiteTrack) liteTrack);
        return Unit.INSTANCE;
    }

    public final LiteRegPhoneViewModel viewModel;

    public final void onPhoneConfirmed(LiteTrack track) {
        DomikStatefulReporter statefulreporter;
        LiteRegRouter liteRegRouter;
        Intrinsics.checkNotNullParameter(track, "track");
        statefulreporter = LiteRegPhoneViewModel.access$getStatefulReporter(viewModel);
        // The event is reported before routing, so it is logged even if routing throws.
        statefulreporter.reportEvent(DomikEvent.phoneConfirmed);
        liteRegRouter = LiteRegPhoneViewModel.access$getLiteRegRouter(viewModel);
        RegisterLiteViewModel registerlitevm = LiteRegPhoneViewModel.access$getLoginProcessor(viewModel);
        // The router receives the same RegisterLiteViewModel instance that loginWithTrack uses.
        liteRegRouter.routeOnPhoneConfirmed(track, registerlitevm);
    }

    public PhoneConfirmedHandler(LiteRegPhoneViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
