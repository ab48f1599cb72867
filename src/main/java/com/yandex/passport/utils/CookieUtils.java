/*
 * Wraps the shared WebView cookie store so that writes are flushed to storage at once and reads
 * flush first, and parses raw cookie header strings.
 */
package com.yandex.passport.utils;

import android.webkit.CookieManager;

public class CookieUtils {
    public static void flushCookies() {
        CookieManager.getInstance().flush();
    }

    public static void setCookie2(String str, String str2) {
        CookieManager.getInstance().setCookie(str, str2);
        flushCookies();
    }

    public static String getCookie2(String str) {
        flushCookies();
        return CookieManager.getInstance().getCookie(str);
    }

    /**
     * Splits on ';' and then only on the first '=', so a value such as "a=b=c" keeps "b=c". Names
     * are trimmed and compared ignoring case, and null means no match.
     */
    public static String findCookieValue(String str, String str2) {
        for (String str3 : str.split(";")) {
            String[] strArrSplit = str3.split("=", 2);
            if (strArrSplit.length == 2 && strArrSplit[0].trim().equalsIgnoreCase(str2)) {
                return strArrSplit[1];
            }
        }
        return null;
    }
}
