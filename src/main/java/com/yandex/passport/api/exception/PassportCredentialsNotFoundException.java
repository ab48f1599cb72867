/*
 * Builds its message by appending the environment to fixed text, so the message shows whatever
 * that environment's toString returns.
 */
package com.yandex.passport.api.exception;

import com.yandex.passport.api.PassportEnvironment;

/**
 * The library was initialized without client credentials for this environment.
 */
public class PassportCredentialsNotFoundException extends PassportException {
    public PassportCredentialsNotFoundException(PassportEnvironment environment) {
        super("No client credentials for environment " + environment);
    }
}
