/*
 * Defers building the password-creation screen: the track is captured at construction and handed
 * to PasswordCreationFragment only when call() runs, so each call makes a new fragment on the same
 * track.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.password.PasswordCreationFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen of the login and password a full account registers with, once the phone is confirmed.
 */
public final class SocialRegistrationFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public SocialRegistrationFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PasswordCreationFragment.Companion.newInstance(track);
    }
}
