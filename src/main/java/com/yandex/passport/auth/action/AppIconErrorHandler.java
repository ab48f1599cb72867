/*
 * Logs a failed app icon load through one shared, stateless callback instance that is created once
 * when the class loads.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Callback;

public final class AppIconErrorHandler<T> implements Callback<Throwable> {
    public static final AppIconErrorHandler INSTANCE;

    @Override
    public final void call(Throwable th) {
        String str = "Error loading app icon";
        if (th != null) {
            Logger.error(str, th);
        } else {
            // A null throwable is not logged; the call fails fast with NullPointerException
            // instead.
            throw new NullPointerException();
        }
    }

    static {
        AppIconErrorHandler appIconErrorHandler = new AppIconErrorHandler();
        INSTANCE = appIconErrorHandler;
    }
}
