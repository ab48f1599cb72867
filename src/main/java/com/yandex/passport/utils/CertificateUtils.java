/*
 * Static string helpers: emptyToNull and normalize map between null and the empty string in
 * opposite directions, and cleanCertificate strips PEM armour and white space from a certificate.
 */
package com.yandex.passport.utils;

/**
 * String helpers for values that are sent on as they are or not at all, and for certificates.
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

    /**
     * The Base64 body of a certificate given as it is or in PEM form: header and footer lines and
     * white space are dropped. Null for null, or when nothing is left.
     */
    public static String cleanCertificate(String certificate) {
        if (certificate == null) {
            return null;
        }
        // "-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----" becomes "MIIB"; the
        // markers match only capitals and spaces between the dashes.
        return emptyToNull(certificate.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", ""));
    }

    /**
     * The empty string for null, else value, so that a missing value and an empty one compare
     * equal.
     */
    public static String normalize(String value) {
        // The reverse of emptyToNull: null becomes "", and "" stays "".
        return value == null ? "" : value;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
