package com.yandex.passport.utils;

/**
 * String helpers for values that are sent on as they are or not at all.
 */
public final class CertificateUtils {
    private CertificateUtils() {
    }

    /**
     * Null for null or an empty string, else value.
     */
    public static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
