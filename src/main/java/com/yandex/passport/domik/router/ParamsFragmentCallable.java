/*
 * Holds a track and an error and builds a PasswordFragment from them only when call runs.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.auth.password.PasswordFragment;

import java.util.concurrent.Callable;

public final class ParamsFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final EventError params;

    @Override
    public final Fragment call() {
        // The second and third arguments are fixed at null and false; only the track and the error
        // vary.
        return PasswordFragment.Companion.newInstance(track, null, false, params);
    }

    public ParamsFragmentCallable(AuthTrack track, EventError eventError) {
        this.track = track;
        params = eventError;
    }
}
