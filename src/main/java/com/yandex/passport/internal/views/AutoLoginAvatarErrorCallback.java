/*
 * Receives the failure of a picture load and only logs it. It holds no state, so one shared
 * INSTANCE serves every caller.
 */
package com.yandex.passport.internal.views;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Callback;

/**
 * A picture that could not be loaded leaves the placeholder in place.
 */
public final class AutoLoginAvatarErrorCallback implements Callback<Throwable> {
    public static final AutoLoginAvatarErrorCallback INSTANCE = new AutoLoginAvatarErrorCallback();

    @Override
    public void call(Throwable throwable) {
        Logger.error("Error loading avatar", throwable);
    }
}
