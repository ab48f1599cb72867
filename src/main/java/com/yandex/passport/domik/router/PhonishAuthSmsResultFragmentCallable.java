/*
 * Defers the SMS code screen of a phonish sign-in. The registration track and the confirmation
 * result of the code sent are held since construction.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.turbo.domik.phonish.PhonishAuthSmsFragment;

import java.util.concurrent.Callable;

/**
 * Makes the SMS code screen of a phonish sign-in, for the code sent.
 */
public final class PhonishAuthSmsResultFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;
    public final PhoneConfirmationResult result;

    public PhonishAuthSmsResultFragmentCallable(RegTrack track, PhoneConfirmationResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final Fragment call() {
        // Both values go to the fragment factory together, and a new fragment is made on every
        // call.
        return PhonishAuthSmsFragment.Companion.newInstance(track, result);
    }
}
