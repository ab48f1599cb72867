/*
 * One-argument callback given to the turbo flow's RegTrackAuthViewModel. When invoked, it checks
 * the track for null and otherwise ignores it, then posts an error to the view model's error
 * LiveData; the error is mapped from an IllegalStateException by the view model's error mapper.
 */
package com.yandex.passport.turbo.domik;

import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DomikConfirmationErrorHandler extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void handleConfirmationRequired(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "it");
        this.viewModel.getErrorLiveData().postValue(TurboAuthViewModel.getErrors(this.viewModel).mapError(new IllegalStateException("onPhoneConfirmationRequired in turboAuth")));
    }

    @Override
    public Object invoke(Object obj) {
        handleConfirmationRequired((RegTrack) obj);
        return Unit.INSTANCE;
    }

    public DomikConfirmationErrorHandler(TurboAuthViewModel turboAuthViewModel) {
        super(1);
        this.viewModel = turboAuthViewModel;
    }
}
