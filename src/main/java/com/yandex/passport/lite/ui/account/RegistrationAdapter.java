/*
 * Adapts LiteRegViewModel.invokeOnRegRequired to a one-argument function bound to one
 * LiteRegViewModel. invoke casts its argument to a track, forwards it, and returns Unit.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationAdapter
extends FunctionReferenceImpl
implements Function1 {
    public final void onRegistration(LiteTrack liteTrack) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        LiteRegViewModel.invokeOnRegRequired((LiteRegViewModel) this.receiver, liteTrack);
    }

    @Override
    public Object invoke(Object object) {
        // An argument of another type fails here with ClassCastException.
        this.onRegistration((LiteTrack) object);
        return Unit.INSTANCE;
    }

    public RegistrationAdapter(LiteRegViewModel liteRegViewModel) {
        // Stores arity 1 and the view model as receiver for the cast in onRegistration.
        super(1, liteRegViewModel, LiteRegViewModel.class, "onRegistration", "onRegistration(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V", 0);
    }
}
