/*
 * Keeps per-device values in a private preferences file: the last library version as an int, a
 * global auto-login flag, and per-account entries. A per-account key is a prefix followed by the
 * account's serialized uid. Sync times are stored as one comma-separated string per account and
 * parsed back into a list.
 */
package com.yandex.passport.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.Uid;

import java.util.ArrayList;
import java.util.List;

/**
 * Small per-device settings of the library: the last version it ran as, which accounts
 * auto-login must skip, and when each account was last synced.
 */
public class PreferencesHelper {

    private static final String FILE = "yandex_am_storage";
    private static final String KEY_LAST_VERSION = "lib_saved_version";
    private static final String KEY_AUTO_LOGIN_FLAG = "auto_login_flag";
    private static final String PREFIX_AUTO_LOGIN_DISABLED = "is_auto_login_disabled/";
    private static final String PREFIX_SYNC_TIMESTAMPS = "sync_timestamps/";

    @NonNull
    public final SharedPreferences preferences;

    public PreferencesHelper(@NonNull final Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public int getLastVersion() {
        // Returns 0 when no version was ever saved.
        return preferences.getInt(KEY_LAST_VERSION, 0);
    }

    public void setLastVersion(final int version) {
        preferences.edit().putInt(KEY_LAST_VERSION, version).apply();
    }

    public boolean isAutoLoginDisabled(@NonNull final Uid uid) {
        // An account that was never set reads as false, so auto-login may pick it.
        return preferences.getBoolean(PREFIX_AUTO_LOGIN_DISABLED + uid.toSerializedString(), false);
    }

    public void setAutoLoginDisabled(@NonNull final Uid uid, final boolean disabled) {
        preferences.edit().putBoolean(PREFIX_AUTO_LOGIN_DISABLED + uid.toSerializedString(), disabled).apply();
    }

    /**
     * Set once auto-login marked the accounts it must not choose again.
     */
    public boolean getAutoLoginFlag() {
        return preferences.getBoolean(KEY_AUTO_LOGIN_FLAG, false);
    }

    public void setAutoLoginFlag(final boolean flag) {
        preferences.edit().putBoolean(KEY_AUTO_LOGIN_FLAG, flag).apply();
    }

    /**
     * Times of the account's recent syncs, in milliseconds.
     */
    @NonNull
    public List<Long> getSyncTimestamps(@NonNull final Uid uid) {
        final List<Long> timestamps = new ArrayList<>();
        // An account with no record reads as the empty string, and splitting it gives one empty
        // piece. That piece is skipped, so the list comes back empty.
        final String stored = preferences.getString(PREFIX_SYNC_TIMESTAMPS + uid.toSerializedString(), "");
        for (final String timestamp : stored.split(",")) {
            if (!timestamp.isEmpty()) {
                // A piece that is not a decimal long makes Long.parseLong throw
                // NumberFormatException out of this method.
                timestamps.add(Long.parseLong(timestamp));
            }
        }
        return timestamps;
    }

    public void setSyncTimestamps(@NonNull final Uid uid, @NonNull final List<Long> timestamps) {
        final StringBuilder stored = new StringBuilder();
        for (final Long timestamp : timestamps) {
            // The comma goes before every value but the first, so 1000 and 2000 are stored as
            // "1000,2000", and an empty list is stored as "".
            if (stored.length() > 0) {
                stored.append(',');
            }
            stored.append(timestamp);
        }
        preferences.edit().putString(PREFIX_SYNC_TIMESTAMPS + uid.toSerializedString(), stored.toString()).apply();
    }
}
