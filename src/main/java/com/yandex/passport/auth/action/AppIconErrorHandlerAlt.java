/*
 * Acts as a stateless error callback for app icon loading, logging each non-null throwable under a
 * fixed message through the single INSTANCE built in the static initializer.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Callback;

public final class AppIconErrorHandlerAlt<T> implements Callback<Throwable> {
    public static final AppIconErrorHandlerAlt INSTANCE;

    @Override
    public final void call(Throwable th) {
        String str = "Error loading app icon";
        if (th != null) {
            Logger.error(str, th);
        } else {
            // Null input throws NullPointerException, so callers must pass the actual failure.
            throw new NullPointerException();
        }
    }

    static {
        AppIconErrorHandlerAlt appIconErrorHandlerAlt = new AppIconErrorHandlerAlt();
        INSTANCE = appIconErrorHandlerAlt;
    }
}
