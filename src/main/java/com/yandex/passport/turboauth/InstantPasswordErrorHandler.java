/*
 * Handles the auth flow's report that instant authorisation by password is not possible. It turns
 * a fixed RuntimeException into an EventError with the view model's error mapper and passes it to
 * showError, which forwards it to the Domik router.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstantPasswordErrorHandler extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void onInstantAuthFailed(AuthTrack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TurboAuthViewModel viewModel = this.viewModel;
        // No real exception exists on this path, so one is created only to get an error code from
        // the shared mapper.
        EventError errorCode = TurboAuthViewModel.access$getErrors$p(viewModel).exceptionToErrorCode(new RuntimeException("instant auth by a password not possible"));
        Intrinsics.checkNotNullExpressionValue(errorCode, "errors.exceptionToErrorC… password not possible\"))");
        TurboAuthViewModel.showError(viewModel, it, errorCode);
    }

    @Override
    public Object invoke(Object obj) {
        onInstantAuthFailed((AuthTrack) obj);
        return Unit.INSTANCE;
    }

    public InstantPasswordErrorHandler(TurboAuthViewModel $receiver) {
        super(1);
        this.viewModel = $receiver;
    }
}
