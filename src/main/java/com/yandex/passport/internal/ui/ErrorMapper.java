/*
 * Turns exceptions into error codes and error codes into message resources. errorCodeOf checks the
 * exception's type in a fixed order and takes the code from the exception's class or from its
 * message. The many mapping methods all end in exceptionToErrorCode or getErrorResId. The
 * code-to-message table is filled in the constructor into a public map, so a subclass or caller
 * can add or replace entries afterwards.
 */
package com.yandex.passport.internal.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.yandex.passport.R;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.auth.social.callback.SocialAuthException;
import com.yandex.passport.internal.network.exception.AuthRequiredException;
import com.yandex.passport.internal.network.exception.AuthStateException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.ErrorException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Tells what an error code of the sign-in server means to the SDK: which exception gives which
 * code, and which message a screen shows for it.
 */
public class ErrorMapper {

    /**
     * These two codes are also keys of the table, so errors the SDK names itself get their
     * messages the same way as server codes.
     */
    public static final String NETWORK_ERROR = "network error";
    public static final String UNKNOWN_ERROR = "unknown error";

    /**
     * Codes of errors the SDK explains to the user itself.
     */
    private static final java.util.Set<String> KNOWN_ERRORS = new java.util.HashSet<>(java.util.Arrays.asList(
            "account.not_found", "account.invalid_type", "password.not_matched", "phone.invalid",
            "phone.not_confirmed", "captcha.required", "rfc_otp.invalid", "magic_link.expired"));

    /**
     * The message of each error code; subclasses add the codes of their screens.
     */
    public final Map<String, Integer> errorToMessage = new HashMap<>();

    /**
     * Several codes share one message. "password.not_matched" and "authentication failed" both
     * give the incorrect-password text, and "track.invalid" and "track.not_found" both give the
     * invalid-track text. A later put of the same key replaces the earlier one.
     */
    public ErrorMapper() {
        errorToMessage.put(NETWORK_ERROR, R.string.passport_error_network);
        errorToMessage.put(UNKNOWN_ERROR, R.string.passport_error_unknown);
        errorToMessage.put("account.not_found", R.string.passport_account_not_found);
        errorToMessage.put("fake.account.not_found.login", R.string.passport_account_not_found);
        errorToMessage.put("account.invalid_type", R.string.passport_error_account_invalid_type);
        errorToMessage.put("password.not_matched", R.string.passport_error_password_incorrect);
        errorToMessage.put("password.empty", R.string.passport_error_password_empty);
        errorToMessage.put("login.empty", R.string.passport_error_login_empty);
        errorToMessage.put("login.not_valid", R.string.passport_error_login_invalid);
        errorToMessage.put("login.prohibitedsymbols", R.string.passport_error_login_invalid);
        errorToMessage.put("login.notavailable", R.string.passport_error_login_not_available);
        errorToMessage.put("password.weak", R.string.passport_error_password_weak);
        errorToMessage.put("code.invalid", R.string.passport_error_code_invalid);
        errorToMessage.put("authentication failed", R.string.passport_error_password_incorrect);
        errorToMessage.put("first_name.empty", R.string.passport_error_first_name_empty);
        errorToMessage.put("last_name.empty", R.string.passport_error_last_name_empty);
        errorToMessage.put("captcha.required", R.string.passport_error_captcha_required);
        errorToMessage.put("captcha.not_matched", R.string.passport_error_captcha_incorrect);
        errorToMessage.put("local.captcha_empty", R.string.passport_error_captcha_required);
        errorToMessage.put("rfc_otp.invalid", R.string.passport_error_otp_invalid);
        errorToMessage.put("otp.empty", R.string.passport_error_otp_invalid);
        errorToMessage.put("rfc_otp.empty", R.string.passport_error_otp_empty);
        errorToMessage.put("phone.invalid", R.string.passport_error_phone_invalid);
        errorToMessage.put("no auth methods", R.string.passport_error_no_auth_methods);
        errorToMessage.put("lite overheat email", R.string.passport_error_no_auth_methods);
        errorToMessage.put("track.invalid", R.string.passport_error_track_invalid);
        errorToMessage.put("track.not_found", R.string.passport_error_track_invalid);
    }

    public static boolean isKnownError(String error) {
        // Compares exactly, so null, or a code not in the set, gives false.
        return KNOWN_ERRORS.contains(error);
    }

    /**
     * Failures of the server itself ("backend." codes) may pass when the request is sent again.
     */
    public static boolean isRetryable(String error) {
        // A null code is not retryable. "backend.failed" would be retryable, while
        // "password.not_matched" is not.
        return error != null && error.startsWith("backend.");
    }

    /**
     * The code of what went wrong: the server's own code, "captcha.required" when it asks for a
     * captcha, "network error" for a failed connection and "unknown error" for anything else.
     */
    @NonNull
    public EventError exceptionToErrorCode(@NonNull Throwable throwable) {
        // The exception is kept next to the code, so the cause travels with it.
        return new EventError(errorCodeOf(throwable), throwable);
    }

    @NonNull
    public EventError mapError(@NonNull Throwable throwable) {
        // mapError, mapThrowable, mapException and map(Throwable) all give the same result as
        // exceptionToErrorCode.
        return exceptionToErrorCode(throwable);
    }

    @NonNull
    public EventError mapThrowable(@NonNull Throwable throwable) {
        return exceptionToErrorCode(throwable);
    }

    @NonNull
    public EventError mapException(@NonNull Throwable throwable) {
        return exceptionToErrorCode(throwable);
    }

    @NonNull
    public EventError map(@NonNull Throwable throwable) {
        return exceptionToErrorCode(throwable);
    }

    @NonNull
    public static String errorCodeOf(@NonNull Throwable throwable) {
        // Checks run in this order and the first match wins, so an exception that is both an
        // IOException and one of the types below still maps to "network error".
        if (throwable instanceof IOException || throwable instanceof PassportIOException) {
            return NETWORK_ERROR;
        }
        if (throwable instanceof CaptchaException) {
            return "captcha.required";
        }
        if (throwable instanceof SocialAuthException) {
            // The mail sign-in's message is the server's phrase, then the trace of the request.
            return throwable.getMessage().substring(0, throwable.getMessage().lastIndexOf(' '));
        }
        if (throwable instanceof AuthStateException) {
            // The state error's own code is used as it is, without checking the table.
            return ((AuthStateException) throwable).getError();
        }
        // An ErrorException or AuthRequiredException without a message falls through to "unknown
        // error".
        if ((throwable instanceof ErrorException || throwable instanceof AuthRequiredException)
                && throwable.getMessage() != null) {
            return throwable.getMessage();
        }
        return UNKNOWN_ERROR;
    }

    /**
     * The message of the code; an unknown code gets the general one.
     */
    @StringRes
    public int getErrorResId(@Nullable String errorCode) {
        // HashMap accepts a null key, so a null code finds no entry and gets the general message.
        final Integer message = errorToMessage.get(errorCode);
        return message != null ? message : R.string.passport_error_unknown;
    }

    @StringRes
    public int map(@Nullable String errorCode) {
        // map(String) and the other one-line methods below return exactly what getErrorResId
        // returns.
        return getErrorResId(errorCode);
    }

    @StringRes
    public int getErrorText(@Nullable String errorCode) {
        return getErrorResId(errorCode);
    }

    @StringRes
    public int getMessage(@Nullable String errorCode) {
        return getErrorResId(errorCode);
    }

    @StringRes
    public int getMessageResId(@Nullable String errorCode) {
        return getErrorResId(errorCode);
    }

    @StringRes
    public int getErrorMessage(@Nullable String errorCode) {
        return getErrorResId(errorCode);
    }

    @StringRes
    public int resolveErrorText(@Nullable String errorCode) {
        return getErrorResId(errorCode);
    }

    /**
     * Whether the code has a message of its own.
     */
    public boolean hasMessage(@Nullable String errorCode) {
        // True for every code put in the table, including the SDK's own "network error" and
        // "unknown error".
        return errorToMessage.containsKey(errorCode);
    }
}
