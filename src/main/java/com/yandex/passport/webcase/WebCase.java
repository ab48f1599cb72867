/*
 * Base class for flows shown in a web view. Each subclass supplies the URL to load and a handler
 * that is given a WebViewActivity and a URL. The static helpers end such a flow by setting the
 * activity result and finishing it. handleResultUrl gets a Cookie from the web view cookies for
 * the final URL and returns it as an extra. finishWithStatus reads a status query parameter
 * instead.
 */
package com.yandex.passport.webcase;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.yandex.passport.R;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.utils.CookieUtils;

public abstract class WebCase {
    public boolean isCancelable() {
        return true;
    }

    public abstract String getUrl();

    public abstract void handleUrl(WebViewActivity webViewActivity, Uri uri);

    public String getLoggingMessage(Resources resources) {
        return resources.getString(R.string.passport_logging_in_proggress);
    }

    public byte[] getBytes() {
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * Host and path must both be equal, while scheme, query and fragment are ignored. A null on
     * both sides counts as equal.
     */
    public static boolean isSameLocation(Uri uri, Uri uri2) {
        return TextUtils.equals(uri2.getHost(), uri.getHost()) && TextUtils.equals(uri2.getPath(), uri.getPath());
    }

    /**
     * When parsing succeeds, the result is RESULT_OK (-1) with the Cookie under "webview-result".
     * Otherwise it is RESULT_CANCELED (0) with no data. The activity finishes in both cases.
     */
    public static void handleResultUrl(Activity activity, Environment environment, Uri uri) {
        Cookie parseResult = parseResult(environment, uri.toString());
        if (parseResult != null) {
            Intent intent = new Intent();
            intent.putExtra("webview-result", parseResult);
            activity.setResult(-1, intent);
            activity.finish();
            return;
        }
        activity.setResult(0);
        activity.finish();
    }

    public static void finishWithStatus(Activity activity, Uri uri) {
        // Only an exact "ok" gives RESULT_OK. A missing or other status gives RESULT_CANCELED.
        if (TextUtils.equals(uri.getQueryParameter("status"), "ok")) {
            activity.setResult(-1);
        } else {
            activity.setResult(0);
        }
        activity.finish();
    }

    /**
     * Returns null unless cookies exist for the URL and include one named Session_id, matched
     * ignoring case. The full cookie string is then handed to the Cookie factory.
     */
    public static Cookie parseResult(Environment environment, String str) {
        String cookies = CookieUtils.getCookie2(str);
        if (cookies == null) {
            return null;
        }
        if (CookieUtils.findCookieValue(cookies, "Session_id") == null) {
            return null;
        }
        return Cookie.Companion.create(environment, str, cookies);
    }
}
