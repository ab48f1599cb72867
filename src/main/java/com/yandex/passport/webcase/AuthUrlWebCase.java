/*
 * Drives a sign-in page in a web view. It builds success and cancel return addresses from the
 * environment's URL builder and marks the start URL with a cookie. It then watches navigations: a
 * cancel address closes the activity, and a success address hands the activity to
 * WebCase.handleResultUrl, which finishes it with the session cookie or a cancel result.
 */
package com.yandex.passport.webcase;

import android.net.Uri;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.utils.CookieUtils;

public class AuthUrlWebCase extends WebCase {
    public final Environment account;
    public final ClientChooser authRouter;
    public final Uri cancelUri;
    public final Uri successUri;

    @Override // com.yandex.passport.webcase.WebCase
    public void handleUrl(WebViewActivity webViewActivity, Uri uri) {
        // isSameLocation compares only host and path, so query parameters on the return URL do not
        // affect matching.
        if (WebCase.isSameLocation(uri, this.cancelUri)) {
            webViewActivity.finish();
        } else if (WebCase.isSameLocation(uri, this.successUri)) {
            WebCase.handleResultUrl(webViewActivity, this.account, uri);
        }
    }

    public AuthUrlWebCase(Environment environment, ClientChooser clientChooser) {
        this.account = environment;
        this.authRouter = clientChooser;
        this.successUri = clientChooser.getUrlBuilder(environment).getUri();
        // cancelUri is successUri with an extra "cancel" path segment, so the two never share a
        // path and can be told apart.
        this.cancelUri = this.successUri.buildUpon().appendPath("cancel").build();
    }

    @Override // com.yandex.passport.webcase.WebCase
    public String getUrl() {
        // The builder receives both return addresses, so the page knows where to go on success and
        // on cancel.
        String url = this.authRouter.getUrlBuilder(this.account).getUrl(this.successUri.toString(), this.cancelUri.toString());
        // The cookie is stored for the exact URL about to be loaded, so the web view sends it with
        // that first request.
        CookieUtils.setCookie2(url, "mda=0");
        return url;
    }
}
