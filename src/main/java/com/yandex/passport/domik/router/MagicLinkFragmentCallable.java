package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.magiclink.MagicLinkFragment;

import java.util.concurrent.Callable;

/**
 * Makes the screen that confirms the registration's phone by a link.
 */
public final class MagicLinkFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public MagicLinkFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return MagicLinkFragment.newInstance(track);
    }
}
