/*
 * Holds the seven collaborators that account sign-in reporting uses, each set once by the
 * constructor. The class declares no methods of its own, so any behaviour lives in code that reads
 * these public fields.
 */
package com.yandex.passport.internal.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;

/**
 * Reports the sign-ins of the accounts.
 */
public class AuthReporter {

    /**
     * The fields are public and final. They are fixed at construction and readable by any code
     * that holds the reporter.
     */
    @NonNull public final Context context;
    @NonNull public final PreferencesHelper preferencesHelper;
    @NonNull public final PreferencesStorage preferencesStorage;
    @NonNull public final EventReporter eventReporter;
    @NonNull public final Properties properties;
    @NonNull public final PreferencesCache preferencesCache;
    @NonNull public final Clock clock;

    /**
     * Every argument is marked non-null, but the constructor stores them without checking. A null
     * passed here only shows up when a field is first used.
     */
    public AuthReporter(@NonNull final Context context, @NonNull final PreferencesHelper preferencesHelper,
                        @NonNull final PreferencesStorage preferencesStorage, @NonNull final EventReporter eventReporter,
                        @NonNull final Properties properties, @NonNull final PreferencesCache preferencesCache,
                        @NonNull final Clock clock) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.preferencesStorage = preferencesStorage;
        this.eventReporter = eventReporter;
        this.properties = properties;
        this.preferencesCache = preferencesCache;
        this.clock = clock;
    }
}
