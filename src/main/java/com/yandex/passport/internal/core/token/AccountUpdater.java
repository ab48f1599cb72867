/*
 * Keeps a PreferencesStorage, a ClientChooser for per-environment backend clients, and an
 * EventReporter. All are set once in the constructor as public final fields, and no renewal logic
 * is defined in this class.
 */
package com.yandex.passport.internal.core.token;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesStorage;

/**
 * Renews the accounts' tokens.
 */
public class AccountUpdater {

    @NonNull public final PreferencesStorage preferencesStorage;
    @NonNull public final ClientChooser clientChooser;
    @NonNull public final EventReporter eventReporter;

    public AccountUpdater(@NonNull final PreferencesStorage preferencesStorage, @NonNull final ClientChooser clientChooser,
                          @NonNull final EventReporter eventReporter) {
        this.preferencesStorage = preferencesStorage;
        this.clientChooser = clientChooser;
        this.eventReporter = eventReporter;
    }
}
