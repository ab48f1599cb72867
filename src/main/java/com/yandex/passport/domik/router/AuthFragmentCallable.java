/*
 * Defers building the account intro screen until call() runs. At that point the stored AuthTrack
 * is turned into a LiteTrack with its flag set to true.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.lite.ui.account.AccountIntroFragment;

import java.util.concurrent.Callable;

public final class AuthFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack loginProperties;

    public AuthFragmentCallable(AuthTrack authTrack) {
        this.loginProperties = authTrack;
    }

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        // Each call creates a new LiteTrack and fragment from the same stored AuthTrack.
        return AccountIntroFragment.Companion.newInstance(LiteTrack.Companion.create(this.loginProperties).withFlag(true));
    }
}
