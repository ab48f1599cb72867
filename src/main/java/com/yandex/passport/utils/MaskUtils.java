/*
 * Masks the second half of a string with asterisks, keeping its length.
 */
package com.yandex.passport.utils;

public final class MaskUtils {
    public static final MaskUtils INSTANCE = new MaskUtils();

    /**
     * The prefix is the first length/2 characters, rounded down. For example, "hello" gives
     * "he***", "" gives "", and null gives null.
     */
    public static final String maskHalf(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String substring = str.substring(0, str.length() / 2);
        sb.append(substring);
        int length = str.length() - sb.length();
        for (int i = 0; i < length; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
