/*
 * Finishes its AuthSdkActivity through AuthSdkActivity.finish each time a value arrives, whatever
 * that value is.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.theme.ValueObserver;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity;

public final class AuthSdkErrorObserver<T>
implements ValueObserver {
    public final AuthSdkActivity activity;

    public final void finish(boolean value) {
        AuthSdkActivity.finish(this.activity);
    }

    @Override
    public void onChanged(Object data) {
        // The cast and unboxing throw unless the value is a non-null Boolean, yet finish ignores
        // whether it is true or false.
        finish(((Boolean) data).booleanValue());
    }

    public AuthSdkErrorObserver(AuthSdkActivity activity) {
        this.activity = activity;
    }
}
