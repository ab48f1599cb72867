/*
 * Bound callback that lets the auth flow ask the magic link sender, a RetpathViewModel, to send a
 * link for a LiteTrack; success and failure come back through that sender's own callbacks,
 * MagicLinkSentHandler and MagicLinkErrorHandler.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SendMagicLinkHandler extends FunctionReferenceImpl implements Function1 {
    public final void sendMagicLink(LiteTrack p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((RetpathViewModel) this.receiver).sendMagicLink(p1);
    }

    @Override
    public Object invoke(Object p1) {
        sendMagicLink((LiteTrack) p1);
        return Unit.INSTANCE;
    }

    public SendMagicLinkHandler(RetpathViewModel $receiver) {
        super(1, $receiver, RetpathViewModel.class, "sendMagicLink", "sendMagicLink(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V", 0);
    }
}
