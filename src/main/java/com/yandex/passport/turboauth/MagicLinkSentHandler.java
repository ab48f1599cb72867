/*
 * Success callback for the magic link sender: invoke unboxes the Boolean flag and forwards it with
 * the LiteTrack to the view model, which reports a magic-link-sent event and starts lite
 * authorisation.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkSentHandler extends FunctionReferenceImpl implements Function2 {
    public final void onMagicLinkSent(LiteTrack p1, boolean p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        TurboAuthViewModel.onMagicLinkSent((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument must be a non-null Boolean, because a null would throw
        // NullPointerException on unboxing.
        onMagicLinkSent((LiteTrack) p1, ((Boolean) p2).booleanValue());
        return Unit.INSTANCE;
    }

    public MagicLinkSentHandler(TurboAuthViewModel $receiver) {
        super(2, $receiver, TurboAuthViewModel.class, "onSendMagicLinkSuccess", "onSendMagicLinkSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V", 0);
    }
}
