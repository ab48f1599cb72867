/*
 * Built from either a message or a cause, never both. It is a checked exception despite the name,
 * because it extends PassportException.
 */
package com.yandex.passport.api.exception;

/**
 * An error the library did not expect; its message or cause tells what happened.
 */
public class PassportRuntimeUnknownException extends PassportException {
    public PassportRuntimeUnknownException(String message) {
        super(message);
    }

    public PassportRuntimeUnknownException(Throwable cause) {
        super(cause);
    }
}
