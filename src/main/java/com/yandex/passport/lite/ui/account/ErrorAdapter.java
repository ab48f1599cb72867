/*
 * Acts as the error callback that LiteTrackViewModel gives its RetpathViewModel controller. It is
 * bound to one LiteTrackViewModel as receiver; invoke casts its two arguments to a track and a
 * throwable and calls forwardError, which turns the throwable into an error code and posts it on
 * the view model's error event.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorAdapter
extends FunctionReferenceImpl
implements Function2 {
    public final void onError(LiteTrack liteTrack, Throwable throwable) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        Intrinsics.checkNotNullParameter(throwable, "p2");
        LiteTrackViewModel.forwardError((LiteTrackViewModel) this.receiver, liteTrack, throwable);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        this.onError((LiteTrack) object, (Throwable) object2);
        return Unit.INSTANCE;
    }

    public ErrorAdapter(LiteTrackViewModel liteTrackViewModel) {
        // Arity 2 and the view model are stored in the base class; onError casts the stored
        // receiver back to LiteTrackViewModel.
        super(2, liteTrackViewModel, LiteTrackViewModel.class, "onError", "onError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Ljava/lang/Throwable;)V", 0);
    }
}
