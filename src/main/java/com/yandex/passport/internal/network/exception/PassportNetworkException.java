/*
 * An ErrorException that carries only the error code, so handlers of ErrorException also receive
 * it.
 */
package com.yandex.passport.internal.network.exception;

/**
 * An error of the sign-in server that the SDK knows and explains to the user itself.
 */
public class PassportNetworkException extends ErrorException {
    public PassportNetworkException(String error) {
        super(error);
    }
}
