/*
 * Kotlin function reference of arity two, bound to a SmsAuthViewModel as its receiver. The helper
 * calls invoke(track, result), which casts both arguments and forwards them to
 * SmsAuthViewModel.onSuccessAuth. The name and signature strings are metadata for the reference
 * and are not used to make the call.
 */
package com.yandex.passport.a.t.i.smsauth;

import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessAuthFunction extends FunctionReferenceImpl implements Function2 {
    public SuccessAuthFunction(SmsAuthViewModel smsAuthViewModel) {
        super(2, smsAuthViewModel, SmsAuthViewModel.class, "onSuccessAuth", "onSuccessAuth(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/ui/domik/DomikResult;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onSuccessAuth((AuthTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public final void onSuccessAuth(AuthTrack authTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        Intrinsics.checkNotNullParameter(domikResult, "p2");
        // receiver is the view model passed to the constructor and kept by FunctionReferenceImpl.
        // Null arguments fail the checks above before this call is reached.
        SmsAuthViewModel.onSuccessAuth((SmsAuthViewModel) this.receiver, authTrack, domikResult);
    }
}
