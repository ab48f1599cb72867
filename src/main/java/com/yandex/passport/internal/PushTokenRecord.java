/*
 * Immutable pair of an account uid and a push-token hash, both fixed by the constructor.
 */
package com.yandex.passport.internal;

import androidx.annotation.NonNull;

/**
 * An account's push subscription: the hash of the push token it was subscribed with.
 */
public final class PushTokenRecord {
    @NonNull
    public final Uid uid;

    /**
     * The record holds only this hash, never the token itself.
     */
    @NonNull
    public final String tokenHash;

    public PushTokenRecord(@NonNull final Uid uid, @NonNull final String tokenHash) {
        this.uid = uid;
        this.tokenHash = tokenHash;
    }

    @NonNull
    public Uid getUid() {
        return uid;
    }

    @NonNull
    public String getTokenHash() {
        return tokenHash;
    }
}
