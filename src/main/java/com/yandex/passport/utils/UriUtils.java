/*
 * Reads the "D" query parameter from a URI, returning null when it is absent.
 */
package com.yandex.passport.utils;

import android.net.Uri;

public final class UriUtils {
    public static final UriUtils INSTANCE = new UriUtils();

    public static final String getDParam(Uri uri) {
        return uri.getQueryParameter("D");
    }
}
