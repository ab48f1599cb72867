/*
 * Success callback for PhonishAuthViewModel's login process. After null-checking the track and
 * result, it logs successNeoPhonishAuth on the reporter and asks the DomikRouter to finish the
 * registration track with that result. It behaves like DomikSuccessHandler but holds the reporter
 * directly rather than reaching it through a TurboAuthViewModel, so it does not depend on one.
 */
package com.yandex.passport.turbo.domik.phonish;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhonishSuccessHandler extends Lambda implements Function2 {
    public final DomikRouter domikRouter;
    public final DomikStatefulReporter reporter;

    public final void handleSuccess(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        this.reporter.reportEvent(DomikEvent.successNeoPhonishAuth);
        this.domikRouter.finishRegistrationTrack(regTrack, domikResult);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handleSuccess((RegTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public PhonishSuccessHandler(DomikStatefulReporter domikStatefulReporter, DomikRouter domikRouter) {
        super(2);
        this.reporter = domikStatefulReporter;
        this.domikRouter = domikRouter;
    }
}
