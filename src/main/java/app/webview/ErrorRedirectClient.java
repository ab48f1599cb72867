/*
 * On each page start, finishes the hosting activity when a supported host serves a redirect error
 * path. Otherwise it records the page's host and clears the title so the toolbar refreshes for the
 * new page.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ActivityTracker;
import app.core.AppPreferences;

public final class ErrorRedirectClient extends WebViewClient {

    public final BaseWebViewActivity activity;

    public ErrorRedirectClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        final Uri uri = url != null ? Uri.parse(url) : null;
        if (uri != null) {
            String host = uri.getHost();
            boolean isSupportedHost;
            if (host != null) {
                AppPreferences.get().getEnvironment();
                isSupportedHost = ActivityTracker.SUPPORTED_HOSTS.contains(host);
            } else {
                isSupportedHost = false;
            }
            if (isSupportedHost) {
                String path = uri.getPath();
                // The path test is a substring match, so /a/redirect/error/b also counts; the
                // activity ends with its own resultCode and returns before the toolbar update.
                if (path != null && path.contains("redirect/error")) {
                    activity.setResult(activity.resultCode);
                    activity.finish();
                    return;
                }
            }

            activity.host = uri.getHost();
        }

        // Also reached for a null URL, which leaves host unchanged.
        activity.title = null;
        BaseWebViewActivity.updateToolbar(activity);
    }

}
