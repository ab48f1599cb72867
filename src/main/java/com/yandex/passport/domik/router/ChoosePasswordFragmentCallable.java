/*
 * Defers creating the password screen of a registration until call() runs. The fragment is built
 * from the registration track held since construction, and each call makes a new fragment.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.t.i.choosepassword.ChoosePasswordFragment;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;

import java.util.concurrent.Callable;

/**
 * Makes the screen that chooses the password of the new account, once its phone is confirmed.
 */
public final class ChoosePasswordFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;
    public final PhoneConfirmationResult result;

    public ChoosePasswordFragmentCallable(RegTrack track, PhoneConfirmationResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final Fragment call() {
        return ChoosePasswordFragment.Companion.newInstance(track);
    }
}
