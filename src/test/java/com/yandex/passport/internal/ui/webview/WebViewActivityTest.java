/*
 * Opens WebViewActivity on the restore-password page for a login and checks that it loads the
 * frontend's restore URL. It then simulates the page reaching the frontend's return URL. Without a
 * session cookie the activity keeps a canceled result. Once a Session_id cookie is set for that
 * URL, it finishes with RESULT_OK and an intent that carries the session and the environment.
 */
package com.yandex.passport.internal.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.webcase.RestorePasswordWebCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The sign-in site's pages in the web view, each handing back what its page gave.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends LoginScreensTestBase {

    @Test
    public void restorePasswordPageHandsBackTheSessionItLeft() throws Exception {
        long uid = server.addAccount("alice", "secret-1", null, "Alice", "A").uid;
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.createIntent(Environment.PRODUCTION,
                context, PassportTheme.LIGHT, WebViewActivity.WebCaseType.WEB_RESTORE_PASSWORD,
                RestorePasswordWebCase.createArguments("alice"))).setup().get();
        ShadowWebView page = shadowOf(activity.webView);
        FrontendClient frontend = component().getClientChooser().getFrontendClient(Environment.PRODUCTION);
        // The expected URL start is passportUrlFormat filled with "com", followed by the restore
        // path with the login; the actual URL serves as the failure message.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(String.format(frontend.passportUrlFormat, "com") + "/am/restore?login=alice"));

        // the page restores the password, signs in and goes back to the return page
        String session = server.webSession(uid);
        String returnUrl = frontend.getReturnUrl().toString();
        // onPageStarted is called directly because the shadow web view loads nothing; this first
        // visit comes before any cookie exists.
        page.getWebViewClient().onPageStarted(activity.webView, returnUrl + "?track_id=t1", null);
        // Reaching the return URL without the cookie leaves the result canceled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The cookie is set for the return URL itself, where the next page start finds it.
        CookieManager.getInstance().setCookie(returnUrl, "Session_id=" + session);
        page.getWebViewClient().onPageStarted(activity.webView, returnUrl, null);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Cookie.fromIntent reads back what the activity put into its result intent.
        Cookie cookie = Cookie.Companion.fromIntent(shadowOf(activity).getResultIntent());
        assertEquals(session, cookie.getSessionId());
        assertEquals(Environment.PRODUCTION, cookie.getEnvironment());
    }
}
