/*
 * Forwards the auth flow's request for password entry to TurboAuthViewModel.showPassword. That
 * method reports a password event, starts authorisation through the auth router with false and
 * posts false to the progress value.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowPasswordFunction extends FunctionReferenceImpl implements Function1 {
    public final void onShowPassword(AuthTrack p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        TurboAuthViewModel.onShowPassword((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        onShowPassword((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public ShowPasswordFunction(TurboAuthViewModel $receiver) {
        super(1, $receiver, TurboAuthViewModel.class, "showPassword", "showPassword(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }
}
