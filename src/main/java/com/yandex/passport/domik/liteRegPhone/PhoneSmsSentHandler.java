/*
 * Handles the SMS-sent outcome of the phone step: it reports smsSent, then passes the track with
 * its PhoneConfirmationResult to LiteRegRouter.routeOnSmsSent.
 */
package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneSmsSentHandler extends Lambda implements Function2 {
    @Override
    public Object invoke(Object track, Object phoneConfirmationResult) {
        onSmsSent((LiteTrack) track, (PhoneConfirmationResult) phoneConfirmationResult);
        return Unit.INSTANCE;
    }

    public final LiteRegPhoneViewModel viewModel;

    public final void onSmsSent(LiteTrack track, PhoneConfirmationResult result) {
        DomikStatefulReporter statefulreporter;
        LiteRegRouter liteRegRouter;
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(result, "result");
        statefulreporter = LiteRegPhoneViewModel.access$getStatefulReporter(viewModel);
        // Report first, then route; routeOnSmsSent is given the result exactly as received.
        statefulreporter.reportEvent(DomikEvent.smsSent);
        liteRegRouter = LiteRegPhoneViewModel.access$getLiteRegRouter(viewModel);
        liteRegRouter.routeOnSmsSent(track, result);
    }

    public PhoneSmsSentHandler(LiteRegPhoneViewModel liteRegPhoneViewModel) {
        // Arity 2 matches the track and result that invoke takes.
        super(2);
        viewModel = liteRegPhoneViewModel;
    }

}
