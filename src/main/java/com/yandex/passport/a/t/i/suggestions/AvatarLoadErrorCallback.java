package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Callback;

/**
 * Shared stateless error sink. A failed avatar load is only logged and the placeholder stays.
 */
public final class AvatarLoadErrorCallback<T> implements Callback<Throwable> {

    public static final AvatarLoadErrorCallback INSTANCE = new AvatarLoadErrorCallback<>();

    @Override
    public final void call(Throwable th) {
        Logger.error("Load avatar failed", th);
    }
}
