/*
 * Stores the server's experiments as one JSON string in a private SharedPreferences file, together
 * with the time they were stored, and reads them back as a map of names to string values.
 * ExperimentsConfig writes through update() and checks freshness with getLastUpdate(). Readers use
 * get() or getAllForMetrica(); both parse the stored JSON again on every call, so they always see
 * the latest stored copy.
 */
package com.yandex.passport.internal.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.Clock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The experiments the sign-in server last sent for this device, kept between runs.
 */
public class ExperimentsHolder {
    private static final String FILE = "passport_experiments";
    private static final String KEY_EXPERIMENTS = "experiments";
    private static final String KEY_UPDATED = "updated";

    @NonNull
    public final SharedPreferences preferences;

    @NonNull
    public final Clock clock;

    public ExperimentsHolder(@NonNull final Context context, @NonNull final Clock clock) {
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        this.clock = clock;
    }

    public void update(@NonNull final JSONObject experiments) {
        // Both keys go into one edit and are applied together. Readers in this process see them at
        // once, while the disk write finishes later.
        preferences.edit().putString(KEY_EXPERIMENTS, experiments.toString())
                .putLong(KEY_UPDATED, clock.currentTimeMillis()).apply();
    }

    /**
     * When the experiments were last received, in milliseconds; 0 when never.
     */
    public long getLastUpdate() {
        return preferences.getLong(KEY_UPDATED, 0L);
    }

    @Nullable
    public String get(@NonNull final String name) {
        // Parses the whole stored object on each call and returns null when the name is absent.
        return getAll().get(name);
    }

    /**
     * Every experiment's value as a string, as analytics events carry them.
     */
    @NonNull
    public Map<String, String> getAllForMetrica() {
        return getAll();
    }

    @NonNull
    private Map<String, String> getAll() {
        final Map<String, String> values = new HashMap<>();
        try {
            // With nothing stored, the default "{}" yields an empty map.
            final JSONObject experiments = new JSONObject(preferences.getString(KEY_EXPERIMENTS, "{}"));
            for (final Iterator<String> keys = experiments.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                // Values of any JSON type become strings, so true becomes "true" and 1 becomes
                // "1", which are the forms ExperimentsSchema.isEnabled accepts as on.
                values.put(key, String.valueOf(experiments.get(key)));
            }
        } catch (JSONException e) {
            // Stored text that fails to parse is removed, so later reads start from an empty map.
            // Entries read before the failure are still returned.
            preferences.edit().remove(KEY_EXPERIMENTS).apply();
        }
        return values;
    }
}
