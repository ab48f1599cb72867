/*
 * Defers building the login-choice fragment for a social registration track until call() runs, so
 * a FragmentEvent can carry this recipe instead of a fragment instance.
 */
package com.yandex.passport.a.t.i.registration;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.social.chooselogin.ChooseLoginFragment;

import java.util.concurrent.Callable;

public final class LoginRegistrationFragmentCallable<V> implements Callable<Fragment> {
    public final AccountUpdateTrack regTrack;

    public LoginRegistrationFragmentCallable(AccountUpdateTrack accountUpdateTrack) {
        this.regTrack = accountUpdateTrack;
    }

    @Override
    public final Fragment call() {
        // Each call builds a new fragment from the same stored track.
        return ChooseLoginFragment.FACTORY.newInstance(this.regTrack);
    }
}
