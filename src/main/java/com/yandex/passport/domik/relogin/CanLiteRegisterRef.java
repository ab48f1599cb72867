/*
 * One-argument function object that casts its argument to AuthTrack and calls onCanLiteRegister on
 * the bound ReloginPresenter, returning Unit. ReloginPresenter hands it to AuthTrackRouter as the
 * lite-registration callback.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CanLiteRegisterRef extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object p1) {
        onCanLiteRegister((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public CanLiteRegisterRef(ReloginPresenter reloginPresenter) {
        super(1, reloginPresenter, ReloginPresenter.class, "onCanLiteRegister", "onCanLiteRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }

    public final void onCanLiteRegister(AuthTrack p1) {
        ((ReloginPresenter) receiver).onCanLiteRegister(p1);
    }
}
