/*
 * Carries only a message, so callers tell it apart from other failures by its type.
 */
package com.yandex.passport.api.exception;

/**
 * No stored account fits the auto-login properties.
 */
public class PassportAutoLoginImpossibleException extends PassportException {
    public PassportAutoLoginImpossibleException(String message) {
        super(message);
    }
}
