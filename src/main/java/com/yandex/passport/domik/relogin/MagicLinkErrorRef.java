/*
 * Two-argument function object that forwards a LiteTrack and a Throwable to onSendMagicLinkError
 * on the bound ReloginPresenter and returns Unit. ReloginPresenter gives it to RetpathViewModel as
 * the failure callback, so a failed send becomes a mapped error event.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MagicLinkErrorRef extends FunctionReferenceImpl implements Function2 {

    @Override
    public Object invoke(Object p1, Object p2) {
        onSendMagicLinkError((LiteTrack) p1, (Throwable) p2);
        return Unit.INSTANCE;
    }

    public MagicLinkErrorRef(ReloginPresenter reloginPresenter) {
        super(2, reloginPresenter, ReloginPresenter.class, "onSendMagicLinkError", "onSendMagicLinkError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Ljava/lang/Throwable;)V", 0);
    }

    public final void onSendMagicLinkError(LiteTrack p1, Throwable p2) {
        ((ReloginPresenter) receiver).onSendMagicLinkError(p1, p2);
    }
}
