/*
 * A two-argument Kotlin function object that is called with the registration track and its result.
 * invoke casts the arguments and hands them to handleSuccess. handleSuccess reports
 * successPhonishAuth through the view model's stateful reporter, then tells domikRouter to finish
 * the registration.
 */
package com.yandex.passport.turbo.domik;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.analytics.DomikEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A phonish account registered after its phone was confirmed by SMS: the registration is
 * reported and the login screens end with it.
 */
public final class PhonishRegistrationSuccessHandler extends Lambda implements Function2 {
    public final TurboAuthViewModel viewModel;
    public final EventReporter eventReporter;
    public final DomikRouter domikRouter;

    public PhonishRegistrationSuccessHandler(TurboAuthViewModel viewModel, EventReporter eventReporter, DomikRouter domikRouter) {
        // The arity 2 given to Lambda matches Function2's two parameters.
        super(2);
        this.viewModel = viewModel;
        this.eventReporter = eventReporter;
        this.domikRouter = domikRouter;
    }

    public final void handleSuccess(RegTrack regTrack, DomikResult domikResult) {
        // The event is reported before the router finishes, so it is recorded while this
        // registration is still current.
        TurboAuthViewModel.getStatefulReporter(viewModel).reportEvent(DomikEvent.successPhonishAuth);
        domikRouter.finishRegistration(regTrack, domikResult);
    }

    @Override
    public Object invoke(Object regTrack, Object domikResult) {
        // Arguments of other types throw ClassCastException here; Unit is returned because the
        // function yields nothing.
        handleSuccess((RegTrack) regTrack, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }
}
