/*
 * Opens one private preferences file that other storage classes share by reading its preferences
 * field, as PushTokenStorage does with its own key prefix.
 */
package com.yandex.passport.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * The library's own shared preferences, for the values its parts keep between runs.
 */
public class PreferencesStorage {

    private static final String FILE = "passport_storage";

    @NonNull
    public final SharedPreferences preferences;

    public PreferencesStorage(@NonNull final Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
