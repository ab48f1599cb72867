/*
 * Background body of StokenAuthViewModel.authorizeByStoken. It calls LoginHelper with the track's
 * environment and track id, then clears isLoading and calls onSuccess. Any Throwable, including
 * one thrown by onSuccess, clears isLoading and hands the mapped error to onFailure.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StokenAuthorizeRunnable implements Runnable {
    public final StokenAuthViewModel viewModel;
    public final AuthTrack track;

    public StokenAuthorizeRunnable(StokenAuthViewModel viewModel, AuthTrack track) {
        this.viewModel = viewModel;
        this.track = track;
    }

    @Override
    public final void run() {
        try {
            final DomikResult result = viewModel.loginHelper.authorizeByStoken(track.getEnvironment(), track.getTrackId());
            Intrinsics.checkNotNullExpressionValue(result, "loginHelper.authorizeByS\u2026ackId()\n                )");
            // Loading is cleared before the callback on both paths, so the callback can start the
            // next step without the flag still raised.
            viewModel.isLoading.postValue(false);
            viewModel.onSuccess.invoke(track, result);
        } catch (Throwable throwable) {
            viewModel.isLoading.postValue(false);
            final Function1<EventError, Unit> onFailure = viewModel.onFailure;
            EventError eventError = viewModel.errors.exceptionToErrorCode(throwable);
            Intrinsics.checkNotNullExpressionValue(eventError, "errors.exceptionToErrorCode(throwable)");
            onFailure.invoke(eventError);
        }

    }
}
