package com.yandex.passport.internal.ui.domik.socialreg.start;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Failure callback for social registration. It maps the exception and posts the result to the view
 * model's LiveData.
 */
public final class ErrorHandler extends Lambda implements Function1 {
    public final SocialRegStartViewModel viewModel;

    public ErrorHandler(SocialRegStartViewModel socialRegStartViewModel) {
        super(1);
        viewModel = socialRegStartViewModel;
    }

    public final void onError(Exception e) {
        // postValue lets this run off the main thread.
        viewModel.getResultLiveData().postValue(SocialRegStartViewModel.accessErrorMapper(viewModel).mapError(e));
    }

    @Override
    public Object invoke(Object e) {
        onError((Exception) e);
        return Unit.INSTANCE;
    }
}
