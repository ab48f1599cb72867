/*
 * Only wraps a cause, so its message is that cause's toString.
 */
package com.yandex.passport.api.exception;

/**
 * The server could not be reached or its answer could not be read.
 */
public class PassportIOException extends PassportException {
    public PassportIOException(Throwable cause) {
        super(cause);
    }
}
