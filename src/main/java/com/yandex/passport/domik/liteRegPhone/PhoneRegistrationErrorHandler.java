/*
 * Turns a failed lite registration on the phone step into a UI error: the exception is mapped
 * through the view model's errorMapper and posted to its error LiveData.
 */
package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneRegistrationErrorHandler extends Lambda implements Function2 {
    @Override
    public Object invoke(Object track, Object e) {
        onRegistrationError((LiteTrack) track, (Exception) e);
        return Unit.INSTANCE;
    }

    public final LiteRegPhoneViewModel viewModel;

    public final void onRegistrationError(LiteTrack track, Exception e) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(e, "e");
        // The track is only null-checked; what gets posted depends on the exception alone.
        viewModel.getErrorLiveData().postValue((LiteRegPhoneViewModel.access$getErrors(viewModel).mapError(e)));
    }

    public PhoneRegistrationErrorHandler(LiteRegPhoneViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

}
