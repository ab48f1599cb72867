/*
 * Stores each account's subscription token hash under "push_subscription/" plus the account's
 * serialized uid, inside the preferences shared through PreferencesStorage. Saving overwrites the
 * account's entry and removal drops it. getSubscriptions rebuilds the records by scanning every
 * key that has the prefix.
 */
package com.yandex.passport.internal.storage;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.PushTokenRecord;
import com.yandex.passport.internal.Uid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The accounts' push subscriptions, kept in the library's preferences (one entry per account).
 */
public class PushTokenStorage {
    private static final String PREFIX = "push_subscription/";

    @NonNull
    public final SharedPreferences preferences;

    public PushTokenStorage(@NonNull final PreferencesStorage preferencesStorage) {
        this.preferences = preferencesStorage.preferences;
    }

    @NonNull
    public List<PushTokenRecord> getSubscriptions() {
        final List<PushTokenRecord> records = new ArrayList<>();
        // The shared file holds other keys too, so only keys with the prefix are read.
        for (final Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(PREFIX)) {
                final Uid uid = Uid.factory.fromSerialized(entry.getKey().substring(PREFIX.length()));
                // A key whose uid part cannot be parsed gives null and is skipped, so it does not
                // fail the whole list.
                if (uid != null) {
                    // String.valueOf turns the value into text, whatever type it was stored as.
                    records.add(new PushTokenRecord(uid, String.valueOf(entry.getValue())));
                }
            }
        }
        return records;
    }

    public void saveSubscription(@NonNull final PushTokenRecord record) {
        preferences.edit().putString(PREFIX + record.getUid().toSerializedString(), record.getTokenHash()).apply();
    }

    public void removeSubscription(@NonNull final Uid uid) {
        preferences.edit().remove(PREFIX + uid.toSerializedString()).apply();
    }
}
