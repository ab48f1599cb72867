package com.yandex.passport.api.exception;

/**
 * Passport TrackId is invalid.
 *
 * Thrown when the specified trackId is invalid.
 */
public class PassportInvalidTrackIdException extends PassportException {

    /**
     * The track id is quoted into the message as given; null prints as 'null'.
     */
    public PassportInvalidTrackIdException(String trackId) {
        super("The specified trackId '" + trackId + "' is invalid.");
    }
}
