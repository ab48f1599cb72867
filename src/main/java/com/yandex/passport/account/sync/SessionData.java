/*
 * Stores one timestamp per account in preferences, under the key sso_last_action/ followed by the
 * uid's serialized form. touch reads the clock once, then both stores and returns that same value.
 */
package com.yandex.passport.account.sync;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.storage.PreferencesStorage;

/**
 * When each account was last added or changed on this device (milliseconds; 0 when not known),
 * which decides between two copies of an account that applications share.
 */
public final class SessionData {
    private static final String PREFIX_LAST_ACTION = "sso_last_action/";

    @NonNull
    public final PreferencesStorage preferencesStorage;

    @NonNull
    public final Clock clock;

    public SessionData(@NonNull final PreferencesStorage preferencesStorage, @NonNull final Clock clock) {
        this.preferencesStorage = preferencesStorage;
        this.clock = clock;
    }

    public long getTimestamp(@NonNull final Uid uid) {
        // An account that was never stamped reads as 0, which is below any real clock time.
        return preferencesStorage.preferences.getLong(PREFIX_LAST_ACTION + uid.toSerializedString(), 0L);
    }

    public void setTimestamp(@NonNull final Uid uid, final long timestamp) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getTimestamp already sees the new value.
        preferencesStorage.preferences.edit().putLong(PREFIX_LAST_ACTION + uid.toSerializedString(), timestamp).apply();
    }

    /**
     * Stamps the account with the current time, and returns it.
     */
    public long touch(@NonNull final Uid uid) {
        final long now = clock.currentTimeMillis();
        setTimestamp(uid, now);
        return now;
    }
}
