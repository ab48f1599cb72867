/*
 * Keeps one token value per account and client id in a private preferences file. The key is the
 * account's serialized uid, a '|' and the client id. getToken and putToken use the same key,
 * removeToken finds entries by their value, and removeTokens finds them by the account's key
 * prefix.
 */
package com.yandex.passport.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.Uid;

import java.util.Map;

/**
 * The OAuth tokens the library got for each account and client id, so that a token is asked from
 * the server only once.
 */
public class PreferencesCache {

    private static final String FILE = "passport_client_tokens";
    private static final char SEPARATOR = '|';

    @NonNull
    public final SharedPreferences preferences;

    public PreferencesCache(@NonNull final Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @Nullable
    public AccessToken getToken(@NonNull final Uid uid, @NonNull final String clientId) {
        final String value = preferences.getString(key(uid, clientId), null);
        // The client id is not stored in the value, so the caller's client id is used to rebuild
        // the token.
        return value != null ? AccessToken.Companion.from(value, clientId) : null;
    }

    public void putToken(@NonNull final Uid uid, @NonNull final AccessToken token) {
        // Writing again for the same account and client id replaces the earlier token.
        preferences.edit().putString(key(uid, String.valueOf(token.getClientId())), token.getValue()).apply();
    }

    /**
     * Forgets the token with this value, whichever account it was got for.
     */
    public void removeToken(@NonNull final String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Every entry is scanned, so a value stored under several keys is removed from all of them
        // in one edit.
        for (final Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (value.equals(entry.getValue())) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    public void removeTokens(@NonNull final Uid uid) {
        // The separator ends the prefix, so an account whose serialized uid is only the start of
        // another's does not match that other account's keys.
        final String prefix = uid.toSerializedString() + SEPARATOR;
        final SharedPreferences.Editor editor = preferences.edit();
        for (final String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    @NonNull
    private static String key(@NonNull final Uid uid, @NonNull final String clientId) {
        return uid.toSerializedString() + SEPARATOR + clientId;
    }
}
