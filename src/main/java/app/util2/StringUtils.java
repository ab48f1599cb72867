/*
 * Tests whether a string is null, empty or whitespace only.
 */
package app.util2;

import kotlin.text.StringsKt;

public final class StringUtils {

    public static final boolean isNullOrBlank(String s) {
        return s == null || StringsKt.isBlank(s);
    }

}
