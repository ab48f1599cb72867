/*
 * One-argument function object bound to a RetpathViewModel rather than to the presenter. invoke
 * casts its argument to LiteTrack and calls sendMagicLink on that view model. The outcome returns
 * to ReloginPresenter through the success and error callbacks the presenter gave that view model.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SendMagicLinkRef extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object p1) {
        sendMagicLink((LiteTrack) p1);
        return Unit.INSTANCE;
    }

    public SendMagicLinkRef(RetpathViewModel retpathViewModel) {
        super(1, retpathViewModel, RetpathViewModel.class, "sendMagicLink", "sendMagicLink(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V", 0);
    }

    public final void sendMagicLink(LiteTrack p1) {
        ((RetpathViewModel) receiver).sendMagicLink(p1);
    }
}
