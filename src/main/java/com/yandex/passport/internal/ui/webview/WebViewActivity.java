/*
 * Hosts a WebView for one web case, chosen by the WebCaseType the intent carries. createIntent
 * packs the environment, the type, the theme and the argument bundle. onCreate unpacks them, has
 * the type build the case, and then either opens the case's address or restores the view's saved
 * history. Every address the view starts or is about to load goes through onPage to the case,
 * which may finish the screen with a result. Back steps through the view's history before it
 * cancels the screen.
 */
package com.yandex.passport.internal.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.core.ui.web.NativeSocialWebHelper;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.webcase.SocialWebCase;
import com.yandex.passport.webcase.AuthUrlWebCase;
import com.yandex.passport.webcase.FinishWebCase;
import com.yandex.passport.webcase.RestorePasswordWebCase;
import com.yandex.passport.webcase.ReturnUrlWebCase;
import com.yandex.passport.webcase.TrackedWebCase;
import com.yandex.passport.webcase.UrlWebCase;
import com.yandex.passport.webcase.WebCase;

/**
 * Shows one of the sign-in site's pages (a web case) and hands back what the page gave: each page
 * the view goes to is shown to the web case, which finishes the screen with its result when the
 * page is the one it waits for.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String KEY_ENVIRONMENT = "environment";
    public static final String KEY_WEB_CASE = "web-case";
    public static final String KEY_WEB_CASE_DATA = "web-case-data";
    public static final String KEY_THEME = "passport-theme";

    /**
     * The pages the screen shows; each makes its web case from the environment, the sign-in site's
     * addresses and the case's arguments.
     */
    public enum WebCaseType {
        SOCIAL_AUTH, MAIL_OAUTH, BIND_SOCIAL_WEB, NATIVE_SOCIAL_AUTH, PAYMENT_AUTH, WEB_RESTORE_PASSWORD,
        CHANGE_PASSWORD, VIEW_LEGAL, TRACKED, AUTH_URL;

        /**
         * Three types share SocialWebCase because their argument bundles, not the type, tell a
         * sign-in from a binding. TRACKED falls to the default branch and gets TrackedWebCase.
         */
        WebCase create(Environment environment, ClientChooser clientChooser, Bundle data) {
            switch (this) {
                case SOCIAL_AUTH:
                case MAIL_OAUTH:
                case BIND_SOCIAL_WEB:
                    return new SocialWebCase(environment, clientChooser, data);
                case NATIVE_SOCIAL_AUTH:
                    return new NativeSocialWebHelper(environment, clientChooser, data);
                case PAYMENT_AUTH:
                    return new FinishWebCase(environment, clientChooser, data);
                case WEB_RESTORE_PASSWORD:
                    // The track id is read from the same bundle under key-track-id, so the caller
                    // must put it there.
                    return new RestorePasswordWebCase(environment, clientChooser, data, data.getString("key-track-id"));
                case CHANGE_PASSWORD:
                    return new ReturnUrlWebCase(environment, data);
                case VIEW_LEGAL:
                    return new UrlWebCase(data);
                case AUTH_URL:
                    return new AuthUrlWebCase(environment, clientChooser);
                default:
                    return new TrackedWebCase(environment, clientChooser, data);
            }
        }
    }

    public WebCase webCase;
    public WebView webView;

    public static Intent createIntent(Environment environment, Context context, PassportTheme theme,
                                      WebCaseType webCase, Bundle data) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(KEY_ENVIRONMENT, environment)
                .putExtra(KEY_WEB_CASE, webCase)
                .putExtra(KEY_THEME, theme)
                .putExtra(KEY_WEB_CASE_DATA, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Environment environment = intent.getParcelableExtra(KEY_ENVIRONMENT);
        WebCaseType type = (WebCaseType) intent.getSerializableExtra(KEY_WEB_CASE);
        Bundle data = intent.getBundleExtra(KEY_WEB_CASE_DATA);
        // A missing argument bundle becomes an empty one, so every case always gets a bundle to
        // read from.
        webCase = type.create(environment, DaggerWrapper.getComponent().getClientChooser(), data != null ? data : new Bundle());
        setTitle(webCase.getLoggingMessage(getResources()));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the view from loading the address, which happens once the
                // case has finished the screen with that page.
                return onPage(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The case also sees each page as it starts loading, whichever way the view got
                // there.
                onPage(url);
            }
        });
        setContentView(webView);
        // A fresh screen opens the case's address; a recreated one restores the view's history
        // instead of loading the start address again.
        if (savedInstanceState == null) {
            webView.loadUrl(webCase.getUrl());
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    /**
     * Shows the page to the web case; true when the case ended the screen with it.
     */
    boolean onPage(@NonNull String url) {
        webCase.handleUrl(this, Uri.parse(url));
        // The result follows whether handleUrl finished this screen.
        return isFinishing();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the view's state here is what lets onCreate restore the page instead of reloading
        // the start address.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (webCase.isCancelable()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
