/*
 * Defers building the social registration start screen. It holds a Kotlin ObjectRef rather than
 * the track itself, so whatever value is in the reference when call() runs is used.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.ui.domik.socialreg.start.SocialRegStartFragment;

import java.util.concurrent.Callable;

public final class ListenerFragmentCallable<V> implements Callable<Fragment> {
    public final kotlin.jvm.internal.Ref.ObjectRef listener;

    public ListenerFragmentCallable(kotlin.jvm.internal.Ref.ObjectRef trackRef) {
        this.listener = trackRef;
    }

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        // The element is cast to AccountUpdateTrack, so any other type stored in the reference
        // throws ClassCastException at call time.
        return SocialRegStartFragment.Companion.newInstance((AccountUpdateTrack) this.listener.element);
    }
}
