/*
 * Holds a social registration track and, when called, builds the name-input step for it;
 * SocialRegRouter.nameInfo wraps it in a FragmentEvent.
 */
package com.yandex.passport.a.t.i.registration;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import androidx.fragment.app.Fragment;

import com.yandex.passport.social.registration.SocialRegFragment;

import java.util.concurrent.Callable;

public final class NameInputFragmentCallable<V> implements Callable<Fragment> {
    public final AccountUpdateTrack regTrack;

    public NameInputFragmentCallable(AccountUpdateTrack accountUpdateTrack) {
        this.regTrack = accountUpdateTrack;
    }

    @Override
    public final Fragment call() {
        // A fresh fragment is made on every call.
        return SocialRegFragment.newInstance(this.regTrack);
    }
}
