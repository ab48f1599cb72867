package com.yandex.passport.internal.ui;

/**
 * Tells what an error code of the sign-in server means to the SDK.
 */
public class ErrorMapper {
    /**
     * Codes of errors the SDK explains to the user itself.
     */
    private static final java.util.Set<String> KNOWN_ERRORS = new java.util.HashSet<>(java.util.Arrays.asList(
            "account.not_found", "account.invalid_type", "password.not_matched", "phone.invalid",
            "phone.not_confirmed", "captcha.required", "rfc_otp.invalid", "magic_link.expired"));

    public static boolean isKnownError(String error) {
        return KNOWN_ERRORS.contains(error);
    }

    /**
     * Failures of the server itself ("backend." codes) may pass when the request is sent again.
     */
    public static boolean isRetryable(String error) {
        return error != null && error.startsWith("backend.");
    }
}
