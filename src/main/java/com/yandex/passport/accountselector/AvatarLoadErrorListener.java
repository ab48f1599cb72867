/*
 * Failure callback for avatar downloads that only logs a warning with the error. The row keeps
 * whatever image bind already set.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Callback;

public final class AvatarLoadErrorListener<T> implements Callback<Throwable> {
    public static final AvatarLoadErrorListener INSTANCE;

    static {
        // One shared stateless instance serves every request.
        INSTANCE = new AvatarLoadErrorListener<>();
    }

    @Override
    public final void call(Throwable th) {
        Logger.warn("Load avatar failed", th);
    }
}
