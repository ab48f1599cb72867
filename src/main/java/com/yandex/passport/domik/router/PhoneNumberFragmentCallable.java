/*
 * Holds a registration track, and on each call() builds a new PersonalInfoFragment from it, so the
 * name screen exists only once the Callable is run.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.personalinfo.PersonalInfoFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen of the first and last name a registration asks once the phone is confirmed.
 */
public final class PhoneNumberFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PhoneNumberFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PersonalInfoFragment.newInstance(track);
    }
}
