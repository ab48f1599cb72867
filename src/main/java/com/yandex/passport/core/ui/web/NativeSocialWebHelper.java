/*
 * Drives a web page that exchanges a social provider's token for a master token. createArguments
 * packs the provider code, token and application id into a bundle, and the constructor turns that
 * bundle into the frontend's social-token URL with the frontend's return URL appended. handleUrl
 * waits for a load of that return URL and sets the activity's result from its query, and the
 * caller reads the token back with extractToken. The bundle keys are shared by createArguments and
 * the constructor, so both must change together.
 */
package com.yandex.passport.core.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.webcase.WebCase;

/**
 * The social site's page that turns the token a provider's application gave into a master token:
 * it returns to the sign-in site's return page with status=ok and the token as x_token, which the
 * screen hands back.
 */
public class NativeSocialWebHelper extends WebCase {
    static final String KEY_PROVIDER = "social-provider";
    static final String KEY_TOKEN = "social-token";
    static final String KEY_APPLICATION_ID = "application-id";
    static final String KEY_MASTER_TOKEN = "master-token";

    public final Uri returnUrl;
    public final String url;

    public NativeSocialWebHelper(Environment environment, ClientChooser clientChooser, Bundle data) {
        // One client, chosen by environment, supplies both the return URL and the token URL, so
        // the page returns to the URL this helper then watches.
        FrontendClient frontendClient = clientChooser.getFrontendClient(environment);
        this.returnUrl = frontendClient.getReturnUrl();
        // Bundle.getString yields null for a missing key, and that null is passed on as is.
        this.url = frontendClient.getSocialTokenUrl(data.getString(KEY_PROVIDER), frontendClient.contextUtils.getApplicationId(),
                data.getString(KEY_TOKEN), data.getString(KEY_APPLICATION_ID), returnUrl.toString());
    }

    public static Bundle createArguments(SocialConfiguration configuration, String socialToken, String applicationId) {
        Bundle data = new Bundle();
        data.putString(KEY_PROVIDER, configuration.getProviderCode());
        data.putString(KEY_TOKEN, socialToken);
        data.putString(KEY_APPLICATION_ID, applicationId);
        return data;
    }

    /**
     * The master token the page handed back.
     */
    public static String extractToken(Intent data) {
        // Null when the intent carries no master token, as for a cancelled result.
        return data.getStringExtra(KEY_MASTER_TOKEN);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri uri) {
        // Pages before the return page load normally; only a load of the return location ends the
        // screen.
        if (!isSameLocation(uri, returnUrl)) {
            return;
        }
        String token = uri.getQueryParameter("x_token");
        // Example: a return URL with status=ok and x_token=abc gives RESULT_OK carrying "abc";
        // status=ok without x_token, or any other status, gives RESULT_CANCELED.
        if (TextUtils.equals(uri.getQueryParameter("status"), "ok") && token != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_MASTER_TOKEN, token));
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        // Reached by both branches, so any load of the return page always ends the activity.
        activity.finish();
    }
}
