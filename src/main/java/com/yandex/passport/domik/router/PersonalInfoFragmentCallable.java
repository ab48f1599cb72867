/*
 * Keeps a registration track until the personal info screen is wanted, then builds a new fragment
 * from it on each call() of the Callable.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.personalinfo.PersonalInfoFragment;

import java.util.concurrent.Callable;

/**
 * Makes the first and last name screen of the registration track.
 */
public final class PersonalInfoFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PersonalInfoFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PersonalInfoFragment.newInstance(track);
    }
}
