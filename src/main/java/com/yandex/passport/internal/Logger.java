/*
 * Writes every message to the Android log under the tag Passport, choosing the level by method.
 * report and reportException are also forwarded to the reporter set through setReporter. That
 * reporter is the only state; until it is set, or after it is cleared with null, reports reach
 * only the system log.
 */
package com.yandex.passport.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.IReporterInternal;

/**
 * The library's log, written to the system log under one tag. log, logError and logException are
 * debug-level records; report and reportException record faults that should not happen, and send
 * them to the library's reporter as well once a process has one.
 */
public final class Logger {

    public static final String TAG = "Passport";

    @Nullable
    private static volatile IReporterInternal reporter;

    private Logger() {
    }

    public static void setReporter(@Nullable final IReporterInternal reporter) {
        Logger.reporter = reporter;
    }

    public static void debug(@NonNull final String message) {
        Log.d(TAG, message);
    }

    public static void info(@NonNull final String message) {
        Log.i(TAG, message);
    }

    public static void warn(@NonNull final String message) {
        Log.w(TAG, message);
    }

    public static void warn(@NonNull final String message, @Nullable final Throwable th) {
        Log.w(TAG, message, th);
    }

    public static void error(@NonNull final String message) {
        Log.e(TAG, message);
    }

    public static void error(@NonNull final String message, @Nullable final Throwable th) {
        Log.e(TAG, message, th);
    }

    public static void error(@NonNull final Throwable th) {
        // String.valueOf keeps a throwable without a message from passing null to the log; it
        // prints "null" instead.
        Log.e(TAG, String.valueOf(th.getMessage()), th);
    }

    public static void log(@NonNull final String message) {
        Log.d(TAG, message);
    }

    public static void log(@NonNull final String message, @Nullable final Throwable th) {
        Log.d(TAG, message, th);
    }

    public static void logError(@NonNull final String message, @Nullable final Throwable th) {
        log(message, th);
    }

    public static void logException(@NonNull final Throwable th) {
        log(String.valueOf(th.getMessage()), th);
    }

    public static void report(@NonNull final Throwable th) {
        error(th);
        // Read once into a local, so a concurrent setReporter(null) between the check and the call
        // cannot cause a NullPointerException.
        final IReporterInternal current = reporter;
        if (current != null) {
            current.reportError(String.valueOf(th.getMessage()), th);
        }
    }

    public static void reportException(@NonNull final Throwable th) {
        report(th);
    }
}
