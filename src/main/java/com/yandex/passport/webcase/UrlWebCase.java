/*
 * Opens a plain URL in the web view. The URL comes from a bundle under the "url" key. It reacts to
 * no navigations and shows no logging message. The nested factory builds the matching bundle, so
 * creating a bundle and reading it in the constructor use the same key.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class UrlWebCase extends WebCase {

    public static final Factory Companion = new Factory(null);

    public static final String WEB_CASE_URL;
    public final String url;

    static {
        WEB_CASE_URL = "url";
    }

    /**
     * Throws IllegalStateException at construction when the bundle has no URL or an empty one, so
     * getUrl never returns an empty value.
     */
    public UrlWebCase(Bundle bundle) {
        this.url = bundle.getString(WEB_CASE_URL, null);
        if (TextUtils.isEmpty(this.url)) {
            throw new IllegalStateException("URL should be specified in WebCaseData!");
        }
    }

    @Override // com.yandex.passport.webcase.WebCase
    public String getUrl() {
        return this.url;
    }

    @Override // com.yandex.passport.webcase.WebCase
    public String getLoggingMessage(Resources resources) {
        return "";
    }

    @Override // com.yandex.passport.webcase.WebCase
    public void handleUrl(WebViewActivity webViewActivity, Uri uri) {
    }

    public static final class Factory {
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final String getWebCaseUrl() {
            return UrlWebCase.WEB_CASE_URL;
        }

        public final Bundle createBundle(String str) {
            Bundle bundle = new Bundle();
            bundle.putString(getWebCaseUrl(), str);
            return bundle;
        }
    }
}
