/*
 * One-argument callback given to PhonishAuthViewModel's RegTrackAuthViewModel as its second
 * handler. When invoked with a track, it calls requestAuth on that view model with the same track.
 * The matching handler in the turbo flow, DomikConfirmationErrorHandler, posts an error instead.
 */
package com.yandex.passport.turbo.domik.phonish;

import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhonishErrorHandler extends Lambda implements Function1 {
    public final PhonishAuthViewModel viewModel;

    public final void handleError(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "it");
        this.viewModel.requestAuth(regTrack);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((RegTrack) obj);
        return Unit.INSTANCE;
    }

    public PhonishErrorHandler(PhonishAuthViewModel phonishAuthViewModel) {
        super(1);
        this.viewModel = phonishAuthViewModel;
    }
}
