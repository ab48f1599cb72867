/*
 * Defers building the turbo-auth screen until call() runs. It reads loginProperties from the
 * router at that moment, so later changes to the router's properties are picked up.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.turboauth.TurboAuthFragment;

import java.util.concurrent.Callable;

public final class ExtraFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter component;

    public ExtraFragmentCallable(DomikRouter domikRouter) {
        this.component = domikRouter;
    }

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        // An AuthTrack is built from the router's login properties on each call.
        return TurboAuthFragment.Companion.newInstance(AuthTrack.Companion.fromLoginProperties(this.component.loginProperties));
    }
}
