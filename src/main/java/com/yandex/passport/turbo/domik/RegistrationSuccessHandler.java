/*
 * Success callback for the neo-phonish registration process built in TurboAuthViewModel. It
 * null-checks the track and result, records the successNeoPhonishReg event through the view
 * model's stateful reporter and then calls finishRegistration on the DomikRouter.
 * DomikSuccessHandler has the same shape, but this handler reports a different event and calls a
 * different router method, so the two must not be swapped.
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

public final class RegistrationSuccessHandler extends Lambda implements Function2 {
    public final DomikRouter domikRouter;
    public final TurboAuthViewModel viewModel;

    public final void handleRegistrationSuccess(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        TurboAuthViewModel.getStatefulReporter(this.viewModel).reportEvent(DomikEvent.successNeoPhonishReg);
        this.domikRouter.finishRegistration(regTrack, domikResult);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handleRegistrationSuccess((RegTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public RegistrationSuccessHandler(TurboAuthViewModel turboAuthViewModel, DomikRouter domikRouter) {
        super(2);
        this.viewModel = turboAuthViewModel;
        this.domikRouter = domikRouter;
    }
}
