/*
 * Passes each AuthorizationResult it observes, together with its activity, to
 * AuthSdkActivity.returnResult.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.theme.ValueObserver;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AuthSdkResultObserver<T>
implements ValueObserver<AuthorizationResult> {
    public final AuthSdkActivity activity;

    @Override
    public final void onChanged(@NotNull AuthorizationResult it) {
        // A null result fails this check and throws before the activity is used.
        Intrinsics.checkNotNullParameter(it, "it");
        AuthSdkActivity.returnResult(this.activity, it);
    }

    public AuthSdkResultObserver(AuthSdkActivity owner) {
        this.activity = owner;
    }
}
