/*
 * Keeps the sign-in track given at construction and hands it to the lite registration fragment's
 * factory on each call(), so the screen is created only when the Callable is run.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.lite.ui.account.LiteRegFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen that registers a lite account for the track's login.
 */
public final class LiteRegFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;

    public LiteRegFragmentCallable(AuthTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return LiteRegFragment.Companion.newInstance(track);
    }
}
