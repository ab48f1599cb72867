/*
 * Bound error callback for the auth flow: given a track and an EventError that is already built,
 * it calls the view model's showError, which sends the error to the Domik router.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnAuthErrorFunction extends FunctionReferenceImpl implements Function2 {
    public final void onAuthError(AuthTrack p1, EventError p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        // No mapping step is needed here because the caller already supplies an EventError, unlike
        // the handlers that build one from an exception.
        TurboAuthViewModel.showError((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onAuthError((AuthTrack) p1, (EventError) p2);
        return Unit.INSTANCE;
    }

    public OnAuthErrorFunction(TurboAuthViewModel $receiver) {
        super(2, $receiver, TurboAuthViewModel.class, "onError", "onError(Lcom/yandex/passport/internal/ui/domik/BaseTrack;Lcom/yandex/passport/internal/ui/EventError;)V", 0);
    }
}
