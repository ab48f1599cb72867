/*
 * Two-argument failure callback given to the registration helper; invoke delegates to handleError
 * and returns Unit, and super(2) declares that arity to the Kotlin lambda base.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackErrorHandler extends Lambda<Unit> implements Function2<LiteTrack, Exception, Unit> {
    public final LiteRegViewModel this$0;

    public TrackErrorHandler(LiteRegViewModel liteRegViewModel) {
        super(2);
        this.this$0 = liteRegViewModel;
    }

    public final void handleError(LiteTrack liteTrack, Exception exc) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        Intrinsics.checkNotNullParameter(exc, "e");
        LiteRegViewModel liteRegViewModel = this.this$0;
        // The exception is mapped through the view model's errorMapper field and the result is
        // posted to the error live data; the track is only null-checked.
        liteRegViewModel.getErrorLiveData().postValue(LiteRegViewModel.access$getRouter$p(liteRegViewModel).mapError(exc));
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(LiteTrack liteTrack, Exception exc) {
        handleError(liteTrack, exc);
        return Unit.INSTANCE;
    }
}
