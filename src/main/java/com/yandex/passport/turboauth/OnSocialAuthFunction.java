/*
 * Forwards the auth flow's social-authorisation signal for an AuthTrack to the view model, whose
 * static bridge asks the Domik router to show that auth track with false as the first argument.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnSocialAuthFunction extends FunctionReferenceImpl implements Function1 {
    public final void onSocialAuth(AuthTrack p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        TurboAuthViewModel.onSocialAuth((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        onSocialAuth((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public OnSocialAuthFunction(TurboAuthViewModel $receiver) {
        super(1, $receiver, TurboAuthViewModel.class, "onSocialAuth", "onSocialAuth(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }
}
