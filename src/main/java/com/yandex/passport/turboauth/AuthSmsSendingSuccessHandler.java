/*
 * Adapts a two-argument Kotlin callback to TurboAuthViewModel. When the auth SMS sender reports
 * that a code was sent, invoke casts the untyped arguments to AuthTrack and
 * PhoneConfirmationResult and forwards them to the bound view model. The view model then reports
 * the event and opens SMS code authorisation through its auth router.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSmsSendingSuccessHandler extends FunctionReferenceImpl implements Function2 {
    public final void onAuthSmsSent(AuthTrack p1, PhoneConfirmationResult p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        // this.receiver is the view model given to the constructor; the static bridge calls
        // processSmsCodeSendingAuthSuccess on it.
        TurboAuthViewModel.onAuthSmsSent((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onAuthSmsSent((AuthTrack) p1, (PhoneConfirmationResult) p2);
        return Unit.INSTANCE;
    }

    public AuthSmsSendingSuccessHandler(TurboAuthViewModel $receiver) {
        // Arity 2 and the bound receiver let FunctionReferenceImpl describe this reference by the
        // name and signature strings given here; calls still go through invoke.
        super(2, $receiver, TurboAuthViewModel.class, "processSmsCodeSendingAuthSuccess", "processSmsCodeSendingAuthSuccess(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V", 0);
    }
}
