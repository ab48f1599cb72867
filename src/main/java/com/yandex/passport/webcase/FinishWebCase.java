/*
 * Web case that loads a URL taken from its arguments and watches for the frontend client's return
 * URL. When the web view reaches that URL, it finishes the activity with an OK result and reads
 * nothing from the URL. The Factory builds the argument Bundle that the constructor reads back
 * under the "url" key.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * WebCase that determines completion by detecting that the current
 * location matches the return url of the frontend client.
 */
public final class FinishWebCase extends WebCase {
    public static final Factory factory = new Factory(null);
    public final String url;
    public final Uri returnUrl;

    public FinishWebCase(Environment environment, ClientChooser clientChooser, Bundle bundle) {
        super();
        // The return URL is fixed at construction, so later changes to the frontend client for
        // this environment are not seen.
        FrontendClient frontendClient = clientChooser.getFrontendClient(environment);
        Uri uri = frontendClient.getReturnUrl();
        this.returnUrl = uri;
        String string = bundle.getString("url");
        // Throws NullPointerException when the arguments lack a "url" string.
        Objects.requireNonNull(string);
        this.url = string;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri currentUri) {
        if (WebCase.isSameLocation(currentUri, this.returnUrl)) {
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1);
            activity.finish();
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

        public final Bundle createArguments(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            return bundle;
        }

        /**
         * Returns the same Bundle as createArguments, so both names give identical results.
         */
        public final Bundle createUrl(String url) {
            return createArguments(url);
        }
    }
}
