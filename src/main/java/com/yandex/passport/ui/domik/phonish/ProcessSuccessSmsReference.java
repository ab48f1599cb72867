package com.yandex.passport.ui.domik.phonish;

import androidx.annotation.NonNull;

import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to the view model's processSuccessSms.
 */
public final class ProcessSuccessSmsReference extends FunctionReferenceImpl implements Function1 {

    /**
     * Instantiates a new process success sms reference.
     *
     * @param registrationViewModel the registration view model
     */
    public ProcessSuccessSmsReference(@NonNull RegistrationViewModel registrationViewModel) {
        // Arity 1 with the view model as bound receiver; the name and signature strings only
        // describe the target, the call itself is made directly below.
        super(1, registrationViewModel, RegistrationViewModel.class, "processSuccessSms",
                "processSuccessSms(Lcom/yandex/passport/internal/ui/domik/RegTrack;)V", 0);
    }

    /**
     * Invoke process success sms.
     *
     * @param p1 the p 1
     */
    public final void invokeProcessSuccessSms(@NonNull RegTrack p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        // Goes through the static bridge, which routes the track by routeRegTrack.
        RegistrationViewModel.processSuccessSms((RegistrationViewModel) this.receiver, p1);
    }

    /* (non-Javadoc)
     * @see kotlin.jvm.functions.Function1#invoke(java.lang.Object)
     */
    @Override
    public Object invoke(Object obj) {
        // A non-RegTrack argument throws ClassCastException.
        invokeProcessSuccessSms((RegTrack) obj);
        return Unit.INSTANCE;
    }
}
