/*
 * Carries the error code and description of a refused grant as two public fields and also joins
 * them into the exception message.
 */
package com.yandex.passport.internal.network.exception;

/**
 * The sign-in server refused a grant, for instance an expired code or session, with its error and
 * description.
 */
public class AuthStateException extends Exception {
    public final String error;
    public final String description;

    public AuthStateException(String error, String description) {
        // A null error or description shows as "null" in the message, because string concatenation
        // turns null into that word.
        super(error + ": " + description);
        this.error = error;
        this.description = description;
    }

    public final String getError() {
        return error;
    }

    public final String getDescription() {
        return description;
    }
}
