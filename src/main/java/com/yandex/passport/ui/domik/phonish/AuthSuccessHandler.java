package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a successful phonish authorization and posts the result.
 */
public final class AuthSuccessHandler extends Lambda implements Function2 {

    /**
     * Instantiates a new auth success handler.
     *
     * @param registrationViewModel the registration view model
     * @param domikRouter the domik router
     */
    public AuthSuccessHandler(@NonNull RegistrationViewModel registrationViewModel, @NonNull DomikRouter domikRouter) {
        super(2);
        this.viewModel = registrationViewModel;
        this.domikRouter = domikRouter;
    }

    /** The view model. */
    public final RegistrationViewModel viewModel;

    /** The domik router. */
    public final DomikRouter domikRouter;

    /**
     * On auth success.
     *
     * @param regTrack the reg track
     * @param domikResult the domik result
     */
    public final void onAuthSuccess(@NonNull RegTrack regTrack, @NonNull DomikResult domikResult) {
        // Passed to PhonishRegistrationViewModel as its success callback; both arguments are
        // required.
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // Success is reported before the result is posted, so the event is recorded even if
        // posting throws.
        RegistrationViewModel.getStatefulReporter(this.viewModel).reportEvent(DomikEvent.successPhonishAuth);
        this.domikRouter.postRegistrationResult(regTrack, domikResult);
    }

    /* (non-Javadoc)
     * @see kotlin.jvm.functions.Function2#invoke(java.lang.Object, java.lang.Object)
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        // Two arguments, matching the arity 2 given to super; wrong types throw
        // ClassCastException.
        onAuthSuccess((RegTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }
}
