/*
 * Sets the library up in a process through static calls only. prepare routes logged faults to a
 * reporter. initialize builds that reporter from the application context, calls prepare, records
 * the properties in a shared static field and installs the dependency graph built on them. The
 * graph is installed last, so anything logged while it is built already reaches the reporter.
 */
package com.yandex.passport.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.impl.api.PassportApiImpl;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.Properties;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the library up in a process: {@link #prepare} in every process that uses the API,
 * {@link #initialize} in the library's own process, where the accounts are served.
 */
public final class Initializer {

    /**
     * What the library was initialized with in this process.
     */
    @Nullable
    public static volatile Properties properties;

    /**
     * No instances: every member is static.
     */
    private Initializer() {
    }

    /**
     * Faults the library meets in this process are reported through the reporter.
     */
    public static void prepare(@NonNull final Context context, @NonNull final IReporterInternal reporter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.setReporter(reporter);
    }

    public static void initialize(@NonNull final Context context, @NonNull final PassportProperties passportProperties) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(passportProperties, "passportProperties");
        // The application context outlives any activity passed in, and it is the one the reporter,
        // the logger and the graph all receive.
        final Context applicationContext = context.getApplicationContext();
        final IReporterInternal reporter = PassportApiImpl.createReporter(applicationContext);
        prepare(applicationContext, reporter);
        // The cast requires the given properties to be the library's own Properties class. Any
        // other PassportProperties implementation throws ClassCastException here, after the
        // reporter has already been set.
        properties = (Properties) passportProperties;
        // The library's graph in this process, on the properties the application gave.
        com.yandex.passport.internal.di.DaggerWrapper.setComponent(new com.yandex.passport.di.component.PassportComponent.Builder()
                .setContext(applicationContext).setReporter(reporter)
                .setProperties(properties).build());
    }
}
