/*
 * Deferred builder for the password-choice step. SocialRegRouter.neophonishInfo wraps it in a
 * FragmentEvent, and call() creates the fragment from the stored track when the event is acted on.
 */
package com.yandex.passport.a.t.i.registration;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.social.choosepassword.ChoosePasswordFragment;

import java.util.concurrent.Callable;

public final class NeophonishFragmentCallable<V> implements Callable<Fragment> {
    public final AccountUpdateTrack regTrack;

    public NeophonishFragmentCallable(AccountUpdateTrack accountUpdateTrack) {
        this.regTrack = accountUpdateTrack;
    }

    @Override
    public final Fragment call() {
        // Nothing is cached: each call returns a new instance.
        return ChoosePasswordFragment.FACTORY.newInstance(this.regTrack);
    }
}
