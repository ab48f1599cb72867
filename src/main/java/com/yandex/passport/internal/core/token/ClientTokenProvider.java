/*
 * Removes cached OAuth tokens from the preferences cache, either one token by its value or all
 * tokens of a uid. The storage and event reporter are only held. Nothing is fetched here, so a
 * dropped token is replaced only when a token is next requested.
 */
package com.yandex.passport.internal.core.token;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesStorage;

/**
 * The OAuth tokens the library keeps, as the application may drop them.
 */
public class ClientTokenProvider {

    @NonNull public final PreferencesStorage preferencesStorage;
    @NonNull public final PreferencesCache preferencesCache;
    @NonNull public final EventReporter eventReporter;

    public ClientTokenProvider(@NonNull final PreferencesStorage preferencesStorage,
                               @NonNull final PreferencesCache preferencesCache,
                               @NonNull final EventReporter eventReporter) {
        this.preferencesStorage = preferencesStorage;
        this.preferencesCache = preferencesCache;
        this.eventReporter = eventReporter;
    }

    /**
     * The next request of a token gets a new one from the server.
     */
    public void dropToken(@NonNull final String value) {
        // Removal is by the token string itself, so the caller needs no uid or client id.
        preferencesCache.removeToken(value);
    }

    public void dropTokens(@NonNull final Uid uid) {
        // Clears the tokens of every client of this uid in one call, for example all tokens an
        // account holds for several client ids.
        preferencesCache.removeTokens(uid);
    }
}
