/*
 * Success side of the login check subscription: turns the backend's answer into a validation state
 * posted to LoginValidationViewModel.validationState.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.async.Callback;

public final class LoginCheckSuccessConsumer<T> implements Callback<String> {

    public LoginCheckSuccessConsumer(LoginValidationViewModel viewModel) {
        LoginValidationViewModel viewModel1 = viewModel;
        this.viewModel = viewModel1;
    }

    @Override
    public final void call(String validationError) {
        // A non-null string is the backend's reason for rejecting the login, so it becomes
        // INVALID; null means VALID, and the mask-2 constructor fills the error field with
        // "unknown error".
        if (validationError != null) {
            viewModel.getValidationState().postValue(new LoginValidationViewModel.ValidateLoginContainer(LoginValidationViewModel.ValidationStatus.INVALID, validationError));
        } else {
            viewModel.getValidationState().postValue(new LoginValidationViewModel.ValidateLoginContainer(LoginValidationViewModel.ValidationStatus.VALID, null, 2, null));
        }
    }

    public final LoginValidationViewModel viewModel;
}
