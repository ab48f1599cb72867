/*
 * Interface that receives the library's log records, with or without a Throwable, plus
 * BlankLogger, a shared instance that drops every record.
 */
package com.yandex.passport.api;

import kotlin.jvm.internal.Intrinsics;

/**
 * A logger for the library's log records.
 *
 */
public interface PassportLogger {
    void log(int priority, String tag, String message);

    void log(int priority, String tag, String message, Throwable th);

    /**
     * A logger, which ignores all log records.
     */
    final class BlankLogger implements PassportLogger {
        /**
         * BlankLogger holds no state, so this single instance serves every caller.
         */
        public static final BlankLogger INSTANCE = new BlankLogger();

        public void log(final int priority, final String tag, final String message) {
            // The null checks are the only work done: a null tag or message throws, and any other
            // record is dropped.
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
        }

        public void log(final int priority, final String tag, final String message,
                        final Throwable th) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(th, "th");
        }

    }
}
