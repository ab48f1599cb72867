/*
 * Web case whose start URL and return URL both come from its data Bundle. When the web view
 * reaches the return URL, the result URL goes to WebCase.handleResultUrl. The Factory writes the
 * "url" string and the "return_url" Uri that the constructor reads back, and construction fails
 * when either is missing.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * WebCase that determines completion by detecting that the current
 * location matches the "return_url" passed in its data.
 */
public final class ReturnUrlWebCase extends WebCase {
    public static final Factory factory = new Factory(null);
    /** The same factory under the name some callers use. */
    public static final Factory WebViewUrls = factory;
    public final Environment environment;
    public final String url;
    public final Uri returnUrl;

    public ReturnUrlWebCase(Environment environment, Bundle data) {
        super();
        this.environment = environment;
        String string = data.getString("url", null);
        this.url = string;
        // TextUtils.isEmpty treats both null and "" as missing, so either one fails construction
        // here.
        if (TextUtils.isEmpty(this.url)) {
            throw new IllegalStateException("URL should be specified in WebCaseData!");
        }
        Parcelable parcelable = data.getParcelable("return_url");
        Objects.requireNonNull(parcelable);
        // The stored Parcelable must be a Uri, as the Factory writes it; any other type throws
        // ClassCastException.
        this.returnUrl = (Uri) parcelable;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri currentUri) {
        if (WebCase.isSameLocation(currentUri, this.returnUrl)) {
            WebCase.handleResultUrl(activity, this.environment, currentUri);
        }
    }

    @Override
    public String getLoggingMessage(Resources resources) {
        // Always empty, since getSubtitle always returns an empty string.
        return getSubtitle(resources);
    }

    public String getSubtitle(Resources resources) {
        return "";
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final Bundle createArguments(String url, Uri returnUrl) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putParcelable("return_url", returnUrl);
            return bundle;
        }

        /**
         * Delegates to createArguments, so both names build the same Bundle.
         */
        public final Bundle createUrl(String url, Uri returnUrl) {
            return createArguments(url, returnUrl);
        }
    }
}
