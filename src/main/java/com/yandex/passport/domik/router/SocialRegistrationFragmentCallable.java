package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.social.SocialRegistrationFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen that registers a full account for the confirmed phone.
 */
public final class SocialRegistrationFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public SocialRegistrationFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return SocialRegistrationFragment.Companion.newInstance(track);
    }
}
