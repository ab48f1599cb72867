package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.events.DomikEvents.PhoneRegistrationEvent;
import com.yandex.passport.auth.track.RegisterLiteViewModel;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import q.k_2;
import q.n.a.l_2;
import q.n.b.i;
import q.n.b.j_2;

/**
 * One-argument handler for phoneSubmitter; the 1 passed to super matches the single argument
 * invoke takes.
 */
public final class PhoneConfirmedHandler extends j_2 implements l_2 {
    @Override
    public Object invoke(Object liteTrack) {
        onPhoneConfirmed((LiteTrack) liteTrack);
        return k_2.a;
    }

    public final LiteRegPhoneViewModel viewModel;

    public final void onPhoneConfirmed(LiteTrack track) {
        DomikStatefulReporter statefulreporter;
        LiteRegRouter liteRegRouter;
        i.e(track, "track");
        statefulreporter = LiteRegPhoneViewModel.access$getStatefulReporter(viewModel);
        statefulreporter.reportEvent(PhoneRegistrationEvent.phoneConfirmed);
        liteRegRouter = LiteRegPhoneViewModel.access$getLiteRegRouter(viewModel);
        // The router receives this view model's loginProcessor, so registration continues with the
        // phone step's success and error handlers. loginProcessor must already be assigned when
        // this runs.
        RegisterLiteViewModel registerlitevm = LiteRegPhoneViewModel.access$getLoginProcessor(viewModel);
        liteRegRouter.routeOnPhoneConfirmed(track, registerlitevm);
    }

    public PhoneConfirmedHandler(LiteRegPhoneViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
