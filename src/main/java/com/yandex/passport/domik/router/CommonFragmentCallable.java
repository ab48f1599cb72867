/*
 * Defers creating a MessageSentFragment for a lite track until call runs, so an event can carry
 * this object instead of a fragment.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.lite.ui.account.MessageSentFragment;

import java.util.concurrent.Callable;

public final class CommonFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack loginRequest;

    @Override
    public final Fragment call() {
        return MessageSentFragment.Companion.newInstance(loginRequest);
    }

    public CommonFragmentCallable(LiteTrack liteTrack) {
        loginRequest = liteTrack;
    }
}
