package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.phone.PhoneNumberFragment;

import java.util.concurrent.Callable;

/**
 * Makes the phone number screen of the registration track.
 */
public final class PhoneNumberFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PhoneNumberFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PhoneNumberFragment.newInstance(track);
    }
}
