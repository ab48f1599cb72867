/*
 * Success callback for the turbo flow's phonish authorization process. Given the track and the
 * result, it records the successNeoPhonishAuth event on the view model's stateful reporter, then
 * asks the DomikRouter to finish the registration track with that result. The view model supplies
 * only the reporter; routing goes through the DomikRouter passed separately to the constructor.
 */
package com.yandex.passport.turbo.domik;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DomikSuccessHandler extends Lambda implements Function2 {
    public final DomikRouter domikRouter;
    public final TurboAuthViewModel viewModel;

    public final void handleSuccess(RegTrack track, DomikResult result) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(result, "result");
        TurboAuthViewModel.getStatefulReporter(this.viewModel).reportEvent(DomikEvent.successNeoPhonishAuth);
        this.domikRouter.finishRegistrationTrack(track, result);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handleSuccess((RegTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public DomikSuccessHandler(TurboAuthViewModel turboAuthViewModel, DomikRouter domikRouter) {
        super(2);
        this.viewModel = turboAuthViewModel;
        this.domikRouter = domikRouter;
    }
}
