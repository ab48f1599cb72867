/*
 * Checks how failures are turned into error codes, and how codes are turned into message resources
 * and display places, with no Android runtime involved. Server errors and captcha errors keep
 * their own code. An IOException maps to "network error" and any other exception to "unknown
 * error". A code with no resource of its own falls back to the unknown-error string.
 */
package com.yandex.passport.domik.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yandex.passport.R;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.ErrorException;

import org.junit.Test;

import java.io.IOException;

/**
 * What the login screens make of a failure: its code, its message, and where it is shown.
 */
public class CarouselCallbacksTest {
    private final CarouselCallbacks errors = new CarouselCallbacks();

    @Test
    public void failuresGetTheServersCodeOrTheirKind() {
        assertEquals("password.not_matched", errors.exceptionToErrorCode(new ErrorException("password.not_matched")).getErrorCode());
        // The captcha exception's first argument becomes its code. The null, "url" and "track"
        // arguments play no part in the code here.
        assertEquals("captcha.required", errors.exceptionToErrorCode(new CaptchaException("captcha.required", null, "url", "track")).getErrorCode());
        assertEquals("network error", errors.exceptionToErrorCode(new IOException()).getErrorCode());
        assertEquals("unknown error", errors.exceptionToErrorCode(new IllegalStateException()).getErrorCode());
        assertEquals(R.string.passport_error_password_incorrect, errors.getErrorResId("password.not_matched"));
        // An unrecognised code, here "no.such_code", gets the unknown-error message instead of
        // failing.
        assertEquals(R.string.passport_error_unknown, errors.getErrorResId("no.such_code"));
    }

    @Test
    public void eachCodeIsShownWhereItBelongs() {
        // A wrong password is the password field's own error, not a message over the screen.
        assertFalse(errors.isInlineError("password.not_matched"));
        // The generic code built for an IOException above is one of the inline errors.
        assertTrue(errors.isInlineError("network error"));
        // A missing track is classed as fatal. Whether it is also inline is not checked here.
        assertTrue(errors.isFatalError("track.not_found"));
        assertTrue(errors.isExternalAction("action.required_external_or_native"));
    }
}
