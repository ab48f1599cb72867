package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressTitleClient extends WebChromeClient {

    public final WebViewActivity2 activity;

    public ProgressTitleClient(WebViewActivity2 activity) {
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
        WebViewActivity2.updateToolbar(activity);
    }

}
