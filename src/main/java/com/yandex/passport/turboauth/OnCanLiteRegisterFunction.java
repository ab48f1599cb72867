/*
 * Forwards the auth flow's lite-registration signal for an AuthTrack to
 * TurboAuthViewModel.onCanLiteRegister. That method starts a full SMS registration when the
 * suggested track has an account; otherwise it reports lite registration and restarts auth through
 * the Domik router.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnCanLiteRegisterFunction extends FunctionReferenceImpl implements Function1 {
    public final void onCanLiteRegister(AuthTrack p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        TurboAuthViewModel.onCanLiteRegister((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        onCanLiteRegister((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public OnCanLiteRegisterFunction(TurboAuthViewModel $receiver) {
        super(1, $receiver, TurboAuthViewModel.class, "onCanLiteRegister", "onCanLiteRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }
}
