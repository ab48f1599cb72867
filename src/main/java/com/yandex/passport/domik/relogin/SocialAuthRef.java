/*
 * One-argument function object that casts its argument to AuthTrack and calls onSocialAuth on the
 * bound ReloginPresenter, returning Unit. onSocialAuth opens social auth on DomikRouter without
 * reporting a relogin event.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SocialAuthRef extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object p1) {
        onSocialAuth((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public SocialAuthRef(ReloginPresenter reloginPresenter) {
        super(1, reloginPresenter, ReloginPresenter.class, "onSocialAuth", "onSocialAuth(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }

    public final void onSocialAuth(AuthTrack p1) {
        ((ReloginPresenter) receiver).onSocialAuth(p1);
    }
}
