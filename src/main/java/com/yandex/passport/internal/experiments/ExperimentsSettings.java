/*
 * Keeps per-feature experiment values set on this device in a private SharedPreferences file, one
 * string entry per name. ExperimentsSchema.isEnabled reads them through get() before it looks at
 * the server's values in ExperimentsHolder.
 */
package com.yandex.passport.internal.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Experiment values the application set on this device, which win over the server's.
 */
public class ExperimentsSettings {
    private static final String FILE = "passport_experiments_overrides";

    @NonNull
    public final SharedPreferences preferences;

    public ExperimentsSettings(@NonNull final Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @Nullable
    public String get(@NonNull final String name) {
        // Returns null when no value is set for the name, which lets the server's value apply.
        return preferences.getString(name, null);
    }

    /**
     * A null value drops the override.
     */
    public void putAll(@NonNull final Map<String, String> values) {
        // All changes go into one editor and are applied together at the end, so readers see the
        // whole batch at once. Names absent from the map keep the values they had.
        final SharedPreferences.Editor editor = preferences.edit();
        for (final Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        editor.apply();
    }
}
