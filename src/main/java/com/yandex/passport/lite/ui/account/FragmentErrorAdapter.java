/*
 * Adapts LiteRegViewModel.invokePostResult to a two-argument function bound to one
 * LiteRegViewModel. invoke casts its arguments to a track and an EventError, forwards them, and
 * returns Unit.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentErrorAdapter
extends FunctionReferenceImpl
implements Function2 {
    public final void onError(LiteTrack liteTrack, EventError eventError) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        Intrinsics.checkNotNullParameter(eventError, "p2");
        LiteRegViewModel.invokePostResult((LiteRegViewModel) this.receiver, liteTrack, eventError);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Arguments of other types fail here with ClassCastException.
        this.onError((LiteTrack) object, (EventError) object2);
        return Unit.INSTANCE;
    }

    public FragmentErrorAdapter(LiteRegViewModel liteRegViewModel) {
        // Stores arity 2 and the view model as receiver; onError casts that receiver back to
        // LiteRegViewModel.
        super(2, liteRegViewModel, LiteRegViewModel.class, "onError", "onError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Lcom/yandex/passport/internal/ui/EventError;)V", 0);
    }
}
