/*
 * Acts as the success callback that LiteTrackViewModel gives its RetpathViewModel controller. It
 * is bound to one LiteTrackViewModel; invoke casts its arguments to a track and a Boolean and
 * forwards them to forwardSuccess, which reports and routes.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessAdapter
extends FunctionReferenceImpl
implements Function2 {
    public final void onSuccess(LiteTrack liteTrack, boolean bl) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        LiteTrackViewModel.forwardSuccess((LiteTrackViewModel) this.receiver, liteTrack, bl);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // The Boolean is unboxed to boolean here, so a null second argument throws
        // NullPointerException.
        this.onSuccess((LiteTrack) object, (Boolean) object2);
        return Unit.INSTANCE;
    }

    public SuccessAdapter(LiteTrackViewModel liteTrackViewModel) {
        // Stores arity 2 and the view model as receiver; onSuccess casts that receiver back to
        // LiteTrackViewModel.
        super(2, liteTrackViewModel, LiteTrackViewModel.class, "onSuccess", "onSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V", 0);
    }
}
