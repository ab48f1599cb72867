/*
 * Lets a Kotlin Function1 act as a Callback: call passes each value to the function unchanged and
 * requires a non-null return.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.async.Callback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements Callback {
    public final Function1 onResult;

    @Override
    public final void call(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.onResult.invoke(obj), "invoke(...)");
    }

    public CallbackAdapter(Function1 lVar) {
        this.onResult = lVar;
    }
}
