/*
 * Error callback for the magic link sender. It maps the failure raised while sending a link for a
 * LiteTrack to an EventError with the view model's error mapper, then hands it to showError, which
 * forwards only the error to the Domik router.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MagicLinkErrorHandler extends Lambda implements Function2 {
    public final TurboAuthViewModel viewModel;

    public final void onMagicLinkError(LiteTrack track, Throwable exception) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(exception, "exception");
        TurboAuthViewModel viewModel = this.viewModel;
        // Unlike the handlers here that build a fixed RuntimeException, this maps the actual
        // exception, so the error code reflects the real failure.
        EventError errorCode = TurboAuthViewModel.access$getErrors$p(viewModel).exceptionToErrorCode(exception);
        Intrinsics.checkNotNullExpressionValue(errorCode, "errors.exceptionToErrorCode(exception)");
        TurboAuthViewModel.showError(viewModel, track, errorCode);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onMagicLinkError((LiteTrack) obj, (Throwable) obj2);
        return Unit.INSTANCE;
    }

    public MagicLinkErrorHandler(TurboAuthViewModel $receiver) {
        super(2);
        this.viewModel = $receiver;
    }
}
