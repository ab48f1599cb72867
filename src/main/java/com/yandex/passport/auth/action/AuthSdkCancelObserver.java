/*
 * Cancels its AuthSdkActivity through AuthSdkActivity.cancel each time a value arrives, whatever
 * that value is.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.theme.ValueObserver;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity;

public final class AuthSdkCancelObserver<T>
implements ValueObserver {
    public final AuthSdkActivity activity;

    public final void cancel(boolean value) {
        AuthSdkActivity.cancel(this.activity);
    }

    @Override
    public void onChanged(Object data) {
        // The cast and unboxing throw unless the value is a non-null Boolean, yet cancel ignores
        // whether it is true or false.
        cancel(((Boolean) data).booleanValue());
    }

    public AuthSdkCancelObserver(AuthSdkActivity activity) {
        this.activity = activity;
    }
}
