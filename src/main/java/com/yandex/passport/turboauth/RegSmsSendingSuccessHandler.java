/*
 * Success callback for the registration SMS sender: invoke casts its two arguments to RegTrack and
 * PhoneConfirmationResult and forwards them to the bound view model, which reports a
 * registration-SMS-sent event and posts the checked result to its registration router.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RegSmsSendingSuccessHandler extends FunctionReferenceImpl implements Function2 {
    public final void onRegSmsSent(RegTrack p1, PhoneConfirmationResult p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        TurboAuthViewModel.onRegSmsSent((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // An argument of the wrong type fails here with ClassCastException, before any event is
        // reported.
        onRegSmsSent((RegTrack) p1, (PhoneConfirmationResult) p2);
        return Unit.INSTANCE;
    }

    public RegSmsSendingSuccessHandler(TurboAuthViewModel $receiver) {
        super(2, $receiver, TurboAuthViewModel.class, "processSmsCodeSendingRegSuccess", "processSmsCodeSendingRegSuccess(Lcom/yandex/passport/internal/ui/domik/RegTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V", 0);
    }
}
