/*
 * Trims text, and for logins also lower-cases it.
 */
package com.yandex.passport.internal.util;

import androidx.annotation.NonNull;

/**
 * Text the screens send on as the user typed it, less what no login holds.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * The text without the blanks around it.
     */
    @NonNull
    public static String strip(@NonNull String text) {
        return text.trim();
    }

    /**
     * The login as the sign-in server keeps it: without the blanks around it, in lower case.
     */
    @NonNull
    public static String normalize(@NonNull String login) {
        return login.trim().toLowerCase(java.util.Locale.US);
    }
}
