/*
 * Base screen that shows one WebView under a CustomToolbar and ties the WebView to the activity
 * lifecycle. onCreate must run first, because it binds both views, sets up the page and installs
 * the clients. Each later lifecycle callback forwards to the matching WebView call after the
 * superclass step. The title and host fields feed updateToolbar.
 */
package app.webview;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar;

import app.ui.base.BaseActivity;

public abstract class BaseWebViewActivity extends BaseActivity {

    /**
     * Null until onCreate binds it.
     */
    public CustomToolbar toolbar;
    public String title;
    public int resultCode = 10010;
    public String host;
    public WebView webView;

    /**
     * Checks the activity's getTitle(), not the title field. Example: with host set and title
     * null, host becomes the title; with title set, host (possibly null) becomes the subtitle.
     */
    public static final void updateToolbar(BaseWebViewActivity activity) {
        if (activity.getTitle() != null) {
            if (activity.host == null && activity.title == null) {
                activity.toolbar.setTitle(null);
                activity.toolbar.setSubtitle(null);
            } else if (activity.host != null && activity.title == null) {
                activity.toolbar.setTitle(activity.host);
                activity.toolbar.setSubtitle(null);
            } else {
                activity.toolbar.setTitle(activity.title);
                activity.toolbar.setSubtitle(activity.host);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        toolbar = findViewById(R.id.activity_webview_toolbar);
        webView = findViewById(R.id.activity_webview_web);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode fit the page to the screen width, with zoom turned off.
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setSupportZoom(false);
        webViewSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new ErrorRedirectClient(this));
        webView.setWebChromeClient(new ProgressTitleClient(this));

        toolbar.setLeftIcon(getDrawable(R.drawable.icon_delete), new FinishAction(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume has
        // to call resumeTimers.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        webView.saveState(outState);
    }

    @Override
    public void handleBackPress() {
        // Web history is used first, and only when none is left does BaseActivity handle the
        // press.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPress();
        }
    }
}
