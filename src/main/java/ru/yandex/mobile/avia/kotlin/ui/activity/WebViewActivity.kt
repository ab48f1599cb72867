/*
 * Opens a web view on the URL and headers passed in the starting intent.
 */
package ru.yandex.mobile.avia.kotlin.ui.activity

import android.os.Bundle
import app.webview.BaseWebViewActivity
import java.util.HashMap

class WebViewActivity : BaseWebViewActivity() {
    /** Called when the activity is first created. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on a fresh start, not when recreated from saved state.
        if (savedInstanceState == null) {
            // A missing ARG_URI extra becomes an empty string.
            val url = intent.getStringExtra("ARG_URI") ?: ""
            val headers = intent.getSerializableExtra("ARG_HEADERS") as HashMap<String, String>
            webView.loadUrl(url, headers)
        }
    }
}
