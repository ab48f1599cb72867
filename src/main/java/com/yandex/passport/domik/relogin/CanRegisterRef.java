/*
 * One-argument function object that casts its argument to AuthTrack and calls onCanRegister on the
 * bound ReloginPresenter, returning Unit. In relogin, the presenter turns that outcome into an
 * account-not-found error.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CanRegisterRef extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object p1) {
        onCanRegister((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public CanRegisterRef(ReloginPresenter reloginPresenter) {
        super(1, reloginPresenter, ReloginPresenter.class, "onCanRegister", "onCanRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }

    public final void onCanRegister(AuthTrack p1) {
        ((ReloginPresenter) receiver).onCanRegister(p1);
    }
}
