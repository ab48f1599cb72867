/*
 * Observer on the interactor's auth-track live data. Each non-null track it receives makes the
 * fragment show the account-not-found error, and a null value fails the non-null check with an
 * exception.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.theme.ValueObserver;

import kotlin.jvm.internal.Intrinsics;

public final class TrackObserver<T> implements ValueObserver<AuthTrack> {
    public final LiteRegFragment fragment;

    public TrackObserver(LiteRegFragment liteRegFragment) {
        this.fragment = liteRegFragment;
    }

    @Override // com.yandex.passport.theme.ValueObserver
    public final void onChanged(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "it");
        LiteRegFragment.access$showAccountNotFound(this.fragment, authTrack);
    }
}
