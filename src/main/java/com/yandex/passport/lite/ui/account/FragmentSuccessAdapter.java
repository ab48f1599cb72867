/*
 * Adapts LiteRegViewModel.invokeOnAuthSuccess to a two-argument function bound to one
 * LiteRegViewModel. invoke casts its arguments to a track and a DomikResult, forwards them, and
 * returns Unit.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentSuccessAdapter
extends FunctionReferenceImpl
implements Function2 {
    public final void onSuccess(LiteTrack liteTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        Intrinsics.checkNotNullParameter(domikResult, "p2");
        LiteRegViewModel.invokeOnAuthSuccess((LiteRegViewModel) this.receiver, liteTrack, domikResult);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Arguments of other types fail here with ClassCastException.
        this.onSuccess((LiteTrack) object, (DomikResult) object2);
        return Unit.INSTANCE;
    }

    public FragmentSuccessAdapter(LiteRegViewModel liteRegViewModel) {
        // Stores arity 2 and the view model as receiver; onSuccess casts that receiver back to
        // LiteRegViewModel.
        super(2, liteRegViewModel, LiteRegViewModel.class, "onSuccess", "onSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Lcom/yandex/passport/internal/ui/domik/DomikResult;)V", 0);
    }
}
