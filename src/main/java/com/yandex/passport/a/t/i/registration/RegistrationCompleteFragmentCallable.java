/*
 * Deferred builder used by SocialRegRouter.completeInfo after a completion whose origin is not the
 * neophonish one.
 */
package com.yandex.passport.a.t.i.registration;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.socialreg.phone.SocialRegPhoneFragment;

import java.util.concurrent.Callable;

public final class RegistrationCompleteFragmentCallable<V> implements Callable<Fragment> {
    public final AccountUpdateTrack regTrack;

    public RegistrationCompleteFragmentCallable(AccountUpdateTrack accountUpdateTrack) {
        this.regTrack = accountUpdateTrack;
    }

    @Override
    public final Fragment call() {
        // Each call makes a new SocialRegPhoneFragment from the stored track.
        return SocialRegPhoneFragment.newInstance(this.regTrack);
    }
}
