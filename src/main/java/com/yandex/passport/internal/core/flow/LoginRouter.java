/*
 * Stores a Context, a Clock and an EventReporter given at construction in public final fields.
 * Nothing here starts screens or reads the clock.
 */
package com.yandex.passport.internal.core.flow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;

/**
 * Where the login flow starts the library's screens from.
 */
public class LoginRouter {

    @NonNull public final Context context;
    @NonNull public final Clock clock;
    @NonNull public final EventReporter eventReporter;

    public LoginRouter(@NonNull final Context context, @NonNull final Clock clock, @NonNull final EventReporter eventReporter) {
        this.context = context;
        this.clock = clock;
        this.eventReporter = eventReporter;
    }
}
