/*
 * Kotlin function reference bound to one AuthViewModel. The base class gets arity 2, the receiver,
 * and the target method's name and signature. invoke casts its two untyped arguments and forwards
 * them through AuthViewModel's static callProcessSmsCodeSendingAuthSuccess, returning Unit.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SmsCodeSendingReference extends FunctionReferenceImpl implements Function2 {

    public SmsCodeSendingReference(AuthViewModel authViewModel) {
        super(2, authViewModel, AuthViewModel.class, "processSmsCodeSendingAuthSuccess", "processSmsCodeSendingAuthSuccess(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object authTrack, Object phoneConfirmationResult) {
        // A wrong argument type fails here with ClassCastException; null passes the casts and is
        // rejected by the checks in onSmsCodeSendingAuthSuccess.
        onSmsCodeSendingAuthSuccess((AuthTrack) authTrack, (PhoneConfirmationResult) phoneConfirmationResult);
        return Unit.INSTANCE;
    }

    public final void onSmsCodeSendingAuthSuccess(@NotNull AuthTrack p1, @NotNull PhoneConfirmationResult p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        // The stored receiver is cast back to AuthViewModel, since the base class keeps it
        // untyped.
        AuthViewModel.callProcessSmsCodeSendingAuthSuccess((AuthViewModel) this.receiver, p1, p2);
    }
}
