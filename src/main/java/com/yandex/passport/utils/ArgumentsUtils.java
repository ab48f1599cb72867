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
        return arguments != null ? arguments.toBundle() : new Bundle();
    }
}
