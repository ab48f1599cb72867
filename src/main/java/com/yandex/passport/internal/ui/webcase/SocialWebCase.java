/*
 * Turns a bundle of arguments into the address a web view opens, and decides what to do when the
 * view reaches the return page. The static builders fill the bundle under the social- keys. The
 * constructor reads the bundle once: it appends each present value as a query parameter and fixes
 * both the address and whether the case is a binding. handleUrl then ignores every page but the
 * return page.
 */
package com.yandex.passport.internal.ui.webcase;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.webcase.WebCase;

import java.util.Map;

/**
 * The social site's sign-in with a social network or a mail service in the web view, or the binding
 * of a social profile to an account. It returns to the sign-in site's return page: a sign-in hands
 * back the session the site left in the cookies, a binding the status the page names.
 */
public class SocialWebCase extends WebCase {
    static final String KEY_PROVIDER = "social-provider";
    static final String KEY_SCOPE = "social-scope";
    static final String KEY_CLIENT_ID = "social-client-id";
    static final String KEY_UID = "social-uid";
    static final String KEY_EXTRA = "social-extra";

    public final Environment environment;
    public final Uri returnUrl;
    public final String url;
    public final boolean binding;

    public SocialWebCase(Environment environment, ClientChooser clientChooser, Bundle data) {
        this.environment = environment;
        FrontendClient frontendClient = clientChooser.getFrontendClient(environment);
        this.returnUrl = frontendClient.getReturnUrl();
        // Only a bundle holding a uid is a binding; BindSocialWebCase is the builder that puts one
        // there.
        this.binding = data.containsKey(KEY_UID);
        Uri.Builder builder = frontendClient.getSocialWebUrl(data.getString(KEY_PROVIDER),
                frontendClient.contextUtils.getApplicationId(), returnUrl.toString());
        // The provider is left out of this loop because it goes to getSocialWebUrl. A key with no
        // value adds nothing. The prefix is cut from the key, so social-client-id is sent as
        // client-id and social-uid 42 as uid=42.
        for (String key : new String[]{KEY_SCOPE, KEY_CLIENT_ID, KEY_UID}) {
            if (data.get(key) != null) {
                builder.appendQueryParameter(key.substring("social-".length()), String.valueOf(data.get(key)));
            }
        }
        // Extra parameters keep their own names, with no prefix, and come after the prefixed ones.
        Bundle extra = data.getBundle(KEY_EXTRA);
        if (extra != null) {
            for (String key : extra.keySet()) {
                builder.appendQueryParameter(key, extra.getString(key));
            }
        }
        this.url = builder.build().toString();
    }

    /**
     * The sign-in with the social network of the configuration, for the client id.
     */
    public static Bundle create(SocialConfiguration configuration, String clientId) {
        Bundle data = createData(configuration);
        data.putString(KEY_CLIENT_ID, clientId);
        return data;
    }

    /**
     * Every builder starts here. The extra bundle is always put, even when empty, so the
     * constructor's null check matters only for bundles made elsewhere.
     */
    static Bundle createData(SocialConfiguration configuration) {
        Bundle data = new Bundle();
        data.putString(KEY_PROVIDER, configuration.getProviderCode());
        data.putString(KEY_SCOPE, configuration.getScope());
        Bundle extra = new Bundle();
        for (Map.Entry<String, String> entry : configuration.getExtraQueryParams().entrySet()) {
            extra.putString(entry.getKey(), entry.getValue());
        }
        data.putBundle(KEY_EXTRA, extra);
        return data;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri uri) {
        // Pages other than the return page pass through untouched, and the view keeps loading
        // them.
        if (!isSameLocation(uri, returnUrl)) {
            return;
        }
        if (binding) {
            finishWithStatus(activity, uri);
        } else {
            handleResultUrl(activity, environment, uri);
        }
    }
}
