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
}
