/*
 * Adds no state of its own: error, description and trackId go unchanged to AuthRequiredException,
 * so a handler for that type also receives this one.
 */
package com.yandex.passport.internal.network.exception;

/**
 * The one-time password given on the track was empty or wrong.
 */
public class OtpInvalidException extends AuthRequiredException {
    public OtpInvalidException(String error, String description, String trackId) {
        super(error, description, trackId);
    }
}
