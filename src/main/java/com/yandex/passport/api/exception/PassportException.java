/*
 * Three constructors mirror Exception's: message, cause, or both. With only a cause, Exception
 * uses the cause's toString as the message.
 */
package com.yandex.passport.api.exception;

/**
 * Base of the checked exceptions the library throws.
 */
public class PassportException extends Exception {
    public PassportException(String message) {
        super(message);
    }

    public PassportException(Throwable cause) {
        super(cause);
    }

    public PassportException(String message, Throwable cause) {
        super(message, cause);
    }
}
