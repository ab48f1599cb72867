/*
 * Static null checks, casts and small conversions for bundles and argument values. All the null
 * checks go through checkNotNull and throw NullPointerException, except getUid, which throws
 * IllegalStateException.
 */
package com.yandex.passport.utils;

import android.os.Bundle;

import com.yandex.passport.internal.arguments.PaymentAuthArguments;

/**
 * Small checks and conversions for arguments that screens and requests hand on.
 */
public final class ArgumentsUtils {
    private ArgumentsUtils() {
    }

    /**
     * Returns value, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * The bundle that carries arguments; an empty bundle for null.
     */
    public static Bundle toBundle(PaymentAuthArguments arguments) {
        // null gives an empty Bundle, so callers always get something to put extras into.
        return arguments != null ? arguments.toBundle() : new Bundle();
    }

    /**
     * The arguments a screen was made with; they must be there.
     */
    public static Bundle ensureArguments(Bundle arguments) {
        return checkNotNull(arguments);
    }

    public static Bundle requireBundle(Bundle bundle) {
        return checkNotNull(bundle);
    }

    public static String requireString(String value) {
        return checkNotNull(value);
    }

    public static <T> T requireNotNull(T value) {
        return checkNotNull(value);
    }

    /**
     * An empty value the server sent stands for none.
     */
    public static String normalize(String value) {
        // Delegates to CertificateUtils.emptyToNull: "" becomes null, and "abc" stays "abc".
        return CertificateUtils.emptyToNull(value);
    }

    /**
     * The parcelable a saved state or a parcel held, as the type the caller knows it to be.
     */
    @SuppressWarnings("unchecked")
    public static <T> T restoreParcelable(Object value) {
        // Unchecked: the cast is erased, so a wrong type fails with ClassCastException where the
        // caller uses the value, not here.
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value) {
        return (T) value;
    }

    /**
     * The address with its scheme in lower case, as browsers expect it.
     */
    public static android.net.Uri normalizeUri(android.net.Uri uri) {
        return uri.normalizeScheme();
    }

    /**
     * The account's uid the extras must name.
     */
    public static com.yandex.passport.internal.Uid getUid(com.yandex.passport.internal.Uid uid) {
        if (uid == null) {
            // A missing uid is an IllegalStateException rather than a NullPointerException.
            throw new IllegalStateException("No uid in the extras");
        }
        return uid;
    }
}
