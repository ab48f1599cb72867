/*
 * Web case for the password restore page. It builds the restore URL from the login stored in its
 * arguments, the given track id and the frontend client's return URL. When the web view reaches
 * that return URL, the result URL is handed to WebCase.handleResultUrl. createArguments writes the
 * login under the same key that getUrl reads.
 */
package com.yandex.passport.webcase;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.R;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class RestorePasswordWebCase extends WebCase {
    public final String trackId;
    public final Environment environment;
    public final ClientChooser clientChooser;
    public final Bundle arguments;
    public final Uri returnUrl;

    /**
     * Creates an instance of RestorePasswordWebCase.
     * @param environment Current environment.
     * @param clientChooser Client chooser.
     * @param arguments Web arguments.
     * @param trackId Track id passed to the restore password URL.
     */
    public RestorePasswordWebCase(Environment environment, ClientChooser clientChooser, Bundle arguments, String trackId) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        this.arguments = arguments;
        this.trackId = trackId;
        // Must come after environment and clientChooser are assigned, because getReturnUrl reads
        // both fields.
        this.returnUrl = getReturnUrl();
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri uri) {
        if (WebCase.isSameLocation(uri, this.returnUrl)) {
            WebCase.handleResultUrl(activity, this.environment, uri);
        }
    }

    @Override
    public String getUrl() {
        // Null when the arguments have no "key-login" entry; that null is then passed on to
        // getRestorePasswordUrl.
        String mAccountName = this.arguments.getString("key-login");
        FrontendClient frontendClient = this.clientChooser.getFrontendClient(this.environment);
        // The return URL is looked up again here instead of taken from the returnUrl field; both
        // come from the frontend client for the same environment.
        return frontendClient.getRestorePasswordUrl(mAccountName, this.trackId, getReturnUrl());
    }

    public final Uri getReturnUrl() {
        FrontendClient frontendClient = this.clientChooser.getFrontendClient(this.environment);
        return frontendClient.getReturnUrl();
    }

    @Override
    public String getLoggingMessage(Resources resources) {
        // Returns the localized passport_restore_password_title string as the log message.
        return resources.getString(R.string.passport_restore_password_title);
    }

    public static Bundle createArguments(String accountName) {
        Bundle arguments = new Bundle();
        arguments.putString("key-login", accountName);
        return arguments;
    }
}
