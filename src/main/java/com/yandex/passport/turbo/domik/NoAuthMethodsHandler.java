/*
 * No-argument callback created by AccountSuggestionHandler and handed to the router. When run, it
 * posts an EventError with the message "no auth methods" to the error LiveData of the
 * TurboAuthViewModel, which it reaches through that handler's viewModel field.
 */
package com.yandex.passport.turbo.domik;

import com.yandex.passport.internal.ui.EventError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoAuthMethodsHandler extends Lambda implements Function0 {
    public final AccountSuggestionHandler suggestionHandler;

    @Override
    public Object invoke() {
        postNoAuthMethodsError();
        return Unit.INSTANCE;
    }

    public NoAuthMethodsHandler(AccountSuggestionHandler accountSuggestionHandler) {
        super(0);
        this.suggestionHandler = accountSuggestionHandler;
    }

    public final void postNoAuthMethodsError() {
        this.suggestionHandler.viewModel.getErrorLiveData().postValue(new EventError("no auth methods", null, 2, null));
    }
}
