/*
 * Two-argument Kotlin callback that takes a track and a PhoneConfirmationResult and posts the
 * result to the presenter's resultLiveData through the static getLiveData accessor. The track is
 * only null-checked, and both arguments must be non-null or the checks throw.
 */
package com.yandex.passport.ui.domik.login;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.BaseTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultPoster extends Lambda implements Function2 {
    public final PhoneConfirmationPresenter presenter;

    public final void postResult(BaseTrack baseTrack, PhoneConfirmationResult phoneConfirmationResult) {
        Intrinsics.checkNotNullParameter(baseTrack, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "result");
        PhoneConfirmationPresenter.getLiveData(this.presenter).postValue(phoneConfirmationResult);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        postResult((BaseTrack) obj, (PhoneConfirmationResult) obj2);
        return Unit.INSTANCE;
    }

    public ResultPoster(PhoneConfirmationPresenter phoneConfirmationPresenter) {
        // Declares arity two to the Kotlin Lambda base, matching the two arguments that invoke
        // casts and forwards.
        super(2);
        this.presenter = phoneConfirmationPresenter;
    }
}
