/*
 * Two-argument function object that forwards a LiteTrack and a flag to onSendMagicLinkSuccess on
 * the bound ReloginPresenter and returns Unit. The Boolean argument is unboxed into a primitive
 * boolean, so a null second argument throws NullPointerException.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MagicLinkSuccessRef extends FunctionReferenceImpl implements Function2 {

    @Override
    public Object invoke(Object p1, Object p2) {
        onSendMagicLinkSuccess((LiteTrack) p1, (Boolean) p2);
        return Unit.INSTANCE;
    }

    public MagicLinkSuccessRef(ReloginPresenter reloginPresenter) {
        super(2, reloginPresenter, ReloginPresenter.class, "onSendMagicLinkSuccess", "onSendMagicLinkSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V", 0);
    }

    public final void onSendMagicLinkSuccess(LiteTrack p1, boolean p2) {
        ((ReloginPresenter) receiver).onSendMagicLinkSuccess(p1, p2);
    }
}
