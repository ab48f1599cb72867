/*
 * Packs a sign-in track and a phone confirmation result into a Callable that the router posts
 * inside a fragment event, so the SMS code screen is built only when call() runs.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.a.t.i.smsauth.AuthBySmsFragment;

import java.util.concurrent.Callable;

/**
 * Defers creating the SMS login fragment until call(). Each call builds a new fragment from the
 * same track and result.
 */
public final class AuthBySmsFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final PhoneConfirmationResult result;

    @Override
    public final Fragment call() {
        return AuthBySmsFragment.Companion.newInstance(track, result);
    }

    /**
     * Both values are stored as given; nothing here checks them for null.
     */
    public AuthBySmsFragmentCallable(AuthTrack track, PhoneConfirmationResult phoneConfirmationResult) {
        this.track = track;
        result = phoneConfirmationResult;
    }
}
