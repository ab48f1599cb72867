/*
 * A stateless wrapper that cannot be instantiated; it sends the throwable and the message to the
 * logging library's error level.
 */
package app.log;

import com.orhanobut.logger.Logger;

/**
 * Logs an error the app recovers from, with what it was doing.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable error, String message) {
        Logger.e(error, message);
    }
}
