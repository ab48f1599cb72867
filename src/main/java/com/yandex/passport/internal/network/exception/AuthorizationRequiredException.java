/*
 * Signals, with a fixed message and no other data, that the account must sign in again.
 */
package com.yandex.passport.internal.network.exception;

/**
 * The sign-in server no longer accepts the account's token: the account must sign in again.
 */
public class AuthorizationRequiredException extends Exception {
    public AuthorizationRequiredException() {
        super("authorization required");
    }
}
