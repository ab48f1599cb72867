/*
 * Supplies on demand the AuthByTrackViewModel scoped to the fragment's host activity, so fragments
 * of that activity share one instance. requireActivity throws if the fragment is detached.
 */
package com.yandex.passport.auth.action;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelGetter extends Lambda<AuthByTrackViewModel> implements Function0<AuthByTrackViewModel> {
    public final AuthSdkFragment fragment;

    @Override
    public final AuthByTrackViewModel invoke() {
        return new ViewModelProvider(this.fragment.requireActivity()).get(AuthByTrackViewModel.class);
    }

    public FragmentViewModelGetter(AuthSdkFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
