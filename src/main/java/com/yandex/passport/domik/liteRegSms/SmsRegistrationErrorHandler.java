/*
 * Maps a failed lite registration from the SMS step through the view model's errorMapper and posts
 * the result to its error LiveData.
 */
package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsRegistrationErrorHandler extends Lambda implements Function2 {

    @Override
    public Object invoke(Object track, Object e) {
        onRegistrationError((LiteTrack) track, (Exception) e);
        return Unit.INSTANCE;
    }

    public final LiteRegSmsViewModel viewModel;

    public final void onRegistrationError(LiteTrack track, Exception e) {
        // The track is not used beyond this null check, which is why the message names an
        // anonymous parameter.
        Intrinsics.checkNotNullParameter(track, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(e, "e");
        viewModel.getErrorLiveData().postValue(LiteRegSmsViewModel.getErrors(viewModel).mapError(e));
    }

    public SmsRegistrationErrorHandler(LiteRegSmsViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }
}
