/*
 * Defers building the SMS code screen of phone binding. The track and the confirmation result are
 * fixed when the object is built, and each run of call() hands both to the fragment factory, so a
 * new screen exists only once the Callable is run.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.bindphone.BindPhoneSmsFragment;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.bindphone.BindPhoneTrack;

import java.util.concurrent.Callable;

/**
 * Makes the SMS code screen that confirms the phone being bound.
 */
public final class BindPhoneResultCallable<V> implements Callable<Fragment> {
    public final BindPhoneTrack track;
    public final PhoneConfirmationResult.BindPhoneConfirmationResult result;

    public BindPhoneResultCallable(BindPhoneTrack track, PhoneConfirmationResult.BindPhoneConfirmationResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final Fragment call() {
        // No check happens here: both values reach the factory exactly as they were given to the
        // constructor.
        return BindPhoneSmsFragment.newInstance(track, result);
    }
}
