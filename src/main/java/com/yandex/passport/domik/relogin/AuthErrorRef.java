/*
 * Two-argument function object that forwards an auth track and an EventError to onError on the
 * ReloginPresenter given to the constructor. invoke casts its untyped arguments, so arguments of
 * other types raise ClassCastException, and it always returns Unit.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AuthErrorRef extends FunctionReferenceImpl implements Function2 {

    @Override
    public Object invoke(Object p1, Object p2) {
        onError((AuthTrack) p1, (EventError) p2);
        return Unit.INSTANCE;
    }

    public AuthErrorRef(ReloginPresenter reloginPresenter) {
        super(2, reloginPresenter, ReloginPresenter.class, "onError", "onError(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/ui/EventError;)V", 0);
    }

    public final void onError(AuthTrack p1, EventError p2) {
        ((ReloginPresenter) receiver).onError(p1, p2);
    }
}
