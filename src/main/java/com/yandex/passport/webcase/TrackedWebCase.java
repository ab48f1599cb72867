/*
 * Web case that opens the frontend client's track URL for a track id taken from its arguments,
 * using the client's own URL as the return target, and passes the result URL to
 * WebCase.handleResultUrl when the web view comes back to that URL.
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

/**
 * WebCase that opens the frontend client URL for the track id passed in its arguments.
 */
public class TrackedWebCase extends WebCase {
    public final Environment environment;
    public final ClientChooser clientChooser;
    public final Bundle arguments;
    public final Uri url;

    public TrackedWebCase(Environment environment, ClientChooser clientChooser, Bundle arguments) {
        this.environment = environment;
        this.clientChooser = clientChooser;
        this.arguments = arguments;
        // Parsed once here and used twice: as the location to match in handleUrl, and as a string
        // for the return URL in getUrl.
        this.url = Uri.parse(clientChooser.getFrontendClient(environment).getUrl());
    }

    @Override
    public void handleUrl(WebViewActivity activity, Uri uri) {
        if (WebCase.isSameLocation(uri, this.url)) {
            WebCase.handleResultUrl(activity, this.environment, uri);
        }
    }

    @Override
    public String getUrl() {
        String mDefaultTrackId = (String) arguments.get("key-track-id");
        if (mDefaultTrackId == null) {
            // A missing "key-track-id" entry becomes an empty track id rather than null.
            mDefaultTrackId = "";
        }
        FrontendClient frontendClient = clientChooser.getFrontendClient(environment);
        return frontendClient.getTrackUrl(mDefaultTrackId, url.toString());
    }

    @Override
    public String getLoggingMessage(Resources resources) {
        // Returns the localized passport_required_web_error_webview_title string as the log
        // message.
        return resources.getString(R.string.passport_required_web_error_webview_title);
    }
}
