/*
 * Mirrors the page's load progress onto the activity toolbar and stores each received title before
 * refreshing the toolbar. ErrorRedirectClient clears that same title on every page start, so this
 * fills it back in.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressTitleClient extends WebChromeClient {

    public final BaseWebViewActivity activity;

    public ProgressTitleClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.toolbar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.title = title;
        BaseWebViewActivity.updateToolbar(activity);
    }

}
