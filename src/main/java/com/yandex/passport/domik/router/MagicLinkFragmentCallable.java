/*
 * Holds a registration track, and each time call() runs it builds a new phone screen from that
 * track, so the screen exists only once the Callable is run.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.phone.PhoneFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen of the phone the registration confirms first.
 */
public final class MagicLinkFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public MagicLinkFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PhoneFragment.newInstance(track);
    }
}
