/*
 * Carries the server's error code as the exception message, plus a description and the track id
 * that getTrackId() exposes for the next step.
 */
package com.yandex.passport.internal.network.exception;

/**
 * The sign-in server asks for one more step on the track, such as a one-time password.
 */
public class AuthRequiredException extends Exception {
    public final String description;
    public final String trackId;

    public AuthRequiredException(String error, String description, String trackId) {
        super(error);
        this.description = description;
        this.trackId = trackId;
    }

    public final String getTrackId() {
        return trackId;
    }
}
