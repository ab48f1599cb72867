/*
 * Phone-confirmed callback for the registration SMS sender that treats the event as an error in
 * turbo auth. It builds an EventError from a fixed RuntimeException through the view model's error
 * mapper and routes it to showError, so the Domik router receives it.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneConfirmedErrorHandler extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void onPhoneConfirmed(RegTrack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TurboAuthViewModel viewModel = this.viewModel;
        // The exception exists only to feed the mapper; its message names the view model in which
        // this path was reached.
        EventError errorCode = TurboAuthViewModel.access$getErrors$p(viewModel).exceptionToErrorCode(new RuntimeException("onPhoneConfirmed in TurboAuthViewModel"));
        Intrinsics.checkNotNullExpressionValue(errorCode, "errors.exceptionToErrorC… in TurboAuthViewModel\"))");
        TurboAuthViewModel.showError(viewModel, it, errorCode);
    }

    @Override
    public Object invoke(Object obj) {
        onPhoneConfirmed((RegTrack) obj);
        return Unit.INSTANCE;
    }

    public PhoneConfirmedErrorHandler(TurboAuthViewModel $receiver) {
        super(1);
        this.viewModel = $receiver;
    }
}
