/*
 * Deferred builder for the credentials step, which SocialRegRouter.phoneInfo posts when a track
 * still needs a phone.
 */
package com.yandex.passport.a.t.i.registration;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.social.credentials.SocialRegCredentialsFragment;

import java.util.concurrent.Callable;

public final class PhoneRegistrationFragmentCallable<V> implements Callable<Fragment> {
    public final AccountUpdateTrack regTrack;

    public PhoneRegistrationFragmentCallable(AccountUpdateTrack accountUpdateTrack) {
        this.regTrack = accountUpdateTrack;
    }

    @Override
    public final Fragment call() {
        // Turns the stored track into a new SocialRegCredentialsFragment on each call.
        return SocialRegCredentialsFragment.newInstance(this.regTrack);
    }
}
