/*
 * Turns each ActivityRequest it observes into a startActivityForResult call on its fragment, so
 * the result comes back to that fragment under the request's code.
 */
package com.yandex.passport.auth.action;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.theme.ValueObserver;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ActivityResultObserver<T>
implements ValueObserver<ActivityRequest> {
    public final AuthSdkFragment fragment;

    @Override
    public final void onChanged(@NotNull ActivityRequest info) {
        Intrinsics.checkNotNullParameter(info, "info");
        Fragment fragment = this.fragment;
        // The Intent is built only now, from the fragment's context; requireContext throws if the
        // fragment is not attached at that moment.
        fragment.startActivityForResult(info.createIntent(fragment.requireContext()), info.getRequestCode());
    }

    public ActivityResultObserver(AuthSdkFragment owner) {
        this.fragment = owner;
    }
}
