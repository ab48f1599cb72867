/*
 * Follows a native social sign-in through NativeSocialAuthHandler. The handler first asks to show
 * the provider's own activity and takes that activity's token. It then asks for a web page that
 * turns the token into a master token, and finally posts the signed-in account. The test plays
 * both activities by handing handleResult the results they would set, under request codes 102 and
 * 104.
 */
package com.yandex.passport.auth.social.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.core.ui.base.ActivityRequest;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.social.FbNativeSocialAuthActivity;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A sign-in with a social network through the provider's own application: its token, turned into
 * a master token by the social site's page, signs the account in.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSocialAuthHandlerTest extends LoginScreensTestBase {

    @Test
    public void providersTokenSignsTheAccountIn() throws Exception {
        Intent provider = new Intent(context, FbNativeSocialAuthActivity.class);
        NativeSocialAuthHandler handler = new NativeSocialAuthHandler(provider,
                new LoginProperties.LoginPropertiesEditor().applyDefaults().buildLoginProperties(),
                SocialConfiguration.ofConfiguration(PassportSocialConfiguration.SOCIAL_FACEBOOK), component().getLoginHelper(),
                component().getSocialAuthReporter(), null, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The first request is for exactly the provider intent passed to the constructor.
        assertEquals(provider, handler.getShowActivityEvent().getValue().createIntent(context));

        // the provider's application answers with its token; the social site's page turns it into a
        // master token of the account it belongs to
        handler.handleResult(102, Activity.RESULT_OK, new Intent().putExtra("social-token", "fb-token").putExtra("application-id", "1234"));
        shadowOf(Looper.getMainLooper()).idle();
        // After the token arrives, the handler's next request is the web page, with request code
        // 104.
        ActivityRequest webPage = handler.getShowActivityEvent().getValue();
        assertEquals(104, webPage.getRequestCode());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, webPage.createIntent(context)).setup().get();
        ClientChooser clients = component().getClientChooser();
        // The test gets a master token from the backend client for the same social token and
        // application id, to put in the return address below.
        String xToken = clients.getBackendClient(Environment.PRODUCTION).loginWithSocialToken("fb-token", "1234", "fb", null).getValue();
        // Reporting to the page's WebViewClient a start at the return address, with status ok and
        // the token, gives the page a result to read next.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView,
                clients.getFrontendClient(Environment.PRODUCTION).getReturnUrl() + "?status=ok&x_token=" + xToken, null);
        handler.handleResult(104, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // The test waits for the result event rather than idling once.
        await(() -> handler.getResultEvent().getValue() != null);
        MasterAccount account = handler.getResultEvent().getValue();
        // The account signed in is the server's account whose login is "fb:fb-token".
        assertEquals(server.accountByLogin("fb:fb-token").uid, account.getUid().getValue());
    }
}
