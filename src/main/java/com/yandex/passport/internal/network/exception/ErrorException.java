/*
 * Base for the server's refusals: the error code string is the whole message, with no further
 * fields.
 */
package com.yandex.passport.internal.network.exception;

/**
 * The sign-in server refused a request; the message is its error code, such as
 * "password.not_matched".
 */
public class ErrorException extends Exception {
    public ErrorException(String error) {
        super(error);
    }
}
