/*
 * Holds what a captcha step needs: the page to show, the track to continue, and the server's
 * description.
 */
package com.yandex.passport.internal.network.exception;

/**
 * The sign-in server asks to answer the captcha at captchaUrl before the track goes on.
 */
public class CaptchaException extends Exception {
    public final String description;
    public final String captchaUrl;
    public final String trackId;

    public CaptchaException(String error, String description, String captchaUrl, String trackId) {
        // Only the error code becomes the message; description, captchaUrl and trackId are kept
        // only in the fields.
        super(error);
        this.description = description;
        this.captchaUrl = captchaUrl;
        this.trackId = trackId;
    }

    public final String getCaptchaUrl() {
        return captchaUrl;
    }

    public final String getTrackId() {
        return trackId;
    }
}
