/*
 * Holds a registration track and builds a new phonish screen from it each time call() runs, so
 * nothing is created earlier.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.phonish.PhonishFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen that registers an account on the phone alone.
 */
public final class PhonishFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PhonishFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PhonishFragment.newInstance(track);
    }
}
