/*
 * Keeps a registration track and, each time call() runs, passes it to the phonish fragment's
 * factory to make a new screen.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.phonish.PhonishFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen that signs in or registers by the phone alone, for the registration track.
 */
public final class PhonishAuthSmsFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PhonishAuthSmsFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PhonishFragment.newInstance(track);
    }
}
