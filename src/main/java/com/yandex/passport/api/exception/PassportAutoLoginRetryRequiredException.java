/*
 * Callers tell this retryable case from PassportAutoLoginImpossibleException by type, not by
 * message.
 */
package com.yandex.passport.api.exception;

/**
 * Auto-login could not finish now but may succeed when tried again.
 */
public class PassportAutoLoginRetryRequiredException extends PassportException {
    public PassportAutoLoginRetryRequiredException(String message) {
        super(message);
    }
}
