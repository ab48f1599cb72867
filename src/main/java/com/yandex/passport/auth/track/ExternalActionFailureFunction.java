/*
 * Bound function reference of arity one on a CookieAuthViewModel. Invoking it with a Throwable
 * passes the throwable to that model's onFailedExternalActionAuth through
 * access$onFailedExternalActionAuth, then returns Unit.
 */
package com.yandex.passport.auth.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ExternalActionFailureFunction extends FunctionReferenceImpl implements Function1 {
    public final void invokeFailure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "p1");
        // The receiver is the view model given to the constructor; a null throwable fails the
        // check before the call.
        CookieAuthViewModel.access$onFailedExternalActionAuth((CookieAuthViewModel) receiver, th);
    }

    @Override
    public Object invoke(Object p1) {
        invokeFailure((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ExternalActionFailureFunction(CookieAuthViewModel cookieAuthViewModel) {
        super(1, cookieAuthViewModel, CookieAuthViewModel.class, "onFailedExternalActionAuth", "onFailedExternalActionAuth(Ljava/lang/Throwable;)V", 0);
    }
}
