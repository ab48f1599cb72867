/*
 * Holds a track and an error and builds an IdentifierFragment from them only when call runs, so an
 * event can carry this object instead of a fragment.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.ui.domik.IdentifierFragment;

import java.util.concurrent.Callable;

public final class ChallengeFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final EventError params;

    @Override
    public final Fragment call() {
        return IdentifierFragment.newInstance(track, params);
    }

    public ChallengeFragmentCallable(AuthTrack track, EventError eventError) {
        this.track = track;
        params = eventError;
    }
}
