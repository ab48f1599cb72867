/*
 * One-argument function object that casts its argument to AuthTrack and calls showPassword on the
 * bound ReloginPresenter, returning Unit. It is passed to AuthTrackRouter alongside
 * ShowPasswordRef, so both callbacks reach the same password screen.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowPasswordFunction extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object p1) {
        showPassword((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public ShowPasswordFunction(ReloginPresenter reloginPresenter) {
        super(1, reloginPresenter, ReloginPresenter.class, "showPassword", "showPassword(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }

    public final void showPassword(AuthTrack p1) {
        ((ReloginPresenter) receiver).showPassword(p1);
    }
}
