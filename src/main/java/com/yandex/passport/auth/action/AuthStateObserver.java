/*
 * Hands each non-null UiAction from the view model to its fragment by calling apply, so the action
 * chooses which ResultListener method the fragment gets.
 */
package com.yandex.passport.auth.action;

import com.yandex.passport.theme.ValueObserver;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AuthStateObserver<T>
implements ValueObserver<AuthSdkViewModel.UiAction> {
    public final AuthSdkFragment fragment;

    @Override
    public final void onChanged(@NotNull AuthSdkViewModel.UiAction state) {
        Intrinsics.checkNotNullParameter(state, "state");
        state.apply(this.fragment);
    }

    public AuthStateObserver(AuthSdkFragment owner) {
        this.fragment = owner;
    }
}
