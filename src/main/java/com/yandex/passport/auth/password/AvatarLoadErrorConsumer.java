/*
 * Callback for a failed avatar load that requires a non-null error and logs it under a fixed
 * message. It holds no state, so the one shared INSTANCE can be reused.
 */
package com.yandex.passport.auth.password;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Callback;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarLoadErrorConsumer<T> implements Callback<Throwable> {
    public static final AvatarLoadErrorConsumer INSTANCE = new AvatarLoadErrorConsumer<>();

    @Override // com.yandex.passport.core.util.Callback
    public final void call(Throwable error) {
        Intrinsics.checkNotNull(error);
        Logger.error("Load avatar failed", error);
    }
}
