/*
 * Forwards the auth flow's registration signal to TurboAuthViewModel.onCanRegister. Depending on
 * the suggested track, the turbo auth params and the account, that method retries authorisation by
 * email, raises a not-found error or starts an SMS registration.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnCanRegisterFunction extends FunctionReferenceImpl implements Function1 {
    public final void onCanRegister(AuthTrack p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        TurboAuthViewModel.onCanRegister((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        onCanRegister((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public OnCanRegisterFunction(TurboAuthViewModel $receiver) {
        super(1, $receiver, TurboAuthViewModel.class, "onCanRegister", "onCanRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }
}
