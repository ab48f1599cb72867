/*
 * Holds a sign-in track and builds the one-time password fragment from it on each call(), so the
 * router can post the screen before it exists.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.i.totp.TotpFragment;

import java.util.concurrent.Callable;

/**
 * Makes the one-time password screen of the track.
 */
public final class AuthStepFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;

    public AuthStepFragmentCallable(AuthTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return TotpFragment.newInstance(track);
    }
}
