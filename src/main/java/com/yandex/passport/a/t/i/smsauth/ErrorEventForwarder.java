/*
 * One-argument Kotlin function that SmsAuthViewModel gives to its StokenAuthViewModel as the error
 * callback. invoke casts the argument to EventError, posts it to the view model's error event and
 * returns Unit.
 */
package com.yandex.passport.a.t.i.smsauth;

import com.yandex.passport.internal.ui.EventError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorEventForwarder extends Lambda implements Function1 {
    public final SmsAuthViewModel viewModel;

    public ErrorEventForwarder(SmsAuthViewModel smsAuthViewModel) {
        super(1);
        this.viewModel = smsAuthViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an EventError throws ClassCastException; a null argument fails
        // the null check in postError.
        postError((EventError) obj);
        return Unit.INSTANCE;
    }

    public final void postError(EventError eventError) {
        Intrinsics.checkNotNullParameter(eventError, "e");
        this.viewModel.getErrorEvent().postValue(eventError);
    }
}
