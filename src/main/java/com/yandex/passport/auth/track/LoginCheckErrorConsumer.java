/*
 * Failure side of the login check subscription: forwards the throwable through notifyError to
 * LoginValidationViewModel.handleError, which turns it into an INVALID or INDETERMINATE state.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.async.Callback;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCheckErrorConsumer<T> implements Callback<Throwable> {

    public LoginCheckErrorConsumer(LoginValidationViewModel viewModel) {
        LoginValidationViewModel viewModel1 = viewModel;
        this.viewModel = viewModel1;
    }

    @Override
    public final void call(Throwable throwable) {
        LoginValidationViewModel viewModel = this.viewModel;
        // Fails fast if the task delivers a null throwable instead of passing it on.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        LoginValidationViewModel.notifyError(viewModel, throwable);
    }

    public final LoginValidationViewModel viewModel;
}
