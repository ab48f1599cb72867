/*
 * Defers building the applink landing screen for the stored LiteTrack until call() runs.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.lite.ui.account.ApplinkLandingFragment;

import java.util.concurrent.Callable;

public final class ProgressFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack state;

    public ProgressFragmentCallable(LiteTrack liteTrack) {
        this.state = liteTrack;
    }

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        return ApplinkLandingFragment.Companion.newInstance(this.state);
    }
}
