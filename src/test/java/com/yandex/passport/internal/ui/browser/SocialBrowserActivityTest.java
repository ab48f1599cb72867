/*
 * Follows a social sign-in through the browser in three steps. The activity opens the provider
 * page in the named browser package, the page's redirect URL resolves to the data activity, and
 * the intent that activity forwards is delivered back to the paused browser screen. The screen
 * stays paused between the two halves, so the forwarded intent arrives through newIntent and
 * resume, in the order of a real return from the browser.
 */
package com.yandex.passport.internal.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yandex.passport.core.ui.browser.BrowserUtils;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The social site's page opened in the browser, and its redirect back with the authorization code.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialBrowserActivityTest extends LoginScreensTestBase {

    @Test
    public void browserRedirectHandsBackTheAuthorizationCode() throws Exception {
        // The frontend client builds the page URL from provider fb, the package name, the redirect
        // URL, a challenge and the client id, and the same value is later compared with what the
        // browser receives.
        Uri page = Uri.parse(component().getClientChooser().getFrontendClient(Environment.PRODUCTION).getSocialAuthUrl("fb",
                context.getPackageName(), BrowserUtils.getRedirectUrl(context), "challenge", "app-client"));
        ActivityController<SocialBrowserActivity> screen = Robolectric.buildActivity(SocialBrowserActivity.class,
                BrowserUtils.createBrowserIntent(context, page, "com.android.chrome")).setup();
        // The screen must start an ACTION_VIEW for exactly this page in the named browser package.
        Intent browser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals(page, browser.getData());
        // Pausing mimics leaving for the browser, so the later newIntent and resume follow the
        // real return order.
        screen.pause();

        // the page signs in with the provider and redirects to the application
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(BrowserUtils.getRedirectUrl(context) + "?yandex_authorization_code=code-1"));
        // The manifest must route the redirect URL to the data activity, or the browser's answer
        // would never reach the app.
        assertEquals(SocialBrowserDataActivity.class.getName(),
                context.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        // Only create is run, because the data activity forwards the redirect while it is created.
        SocialBrowserDataActivity data = Robolectric.buildActivity(SocialBrowserDataActivity.class, redirect).create().get();
        Intent back = shadowOf(data).getNextStartedActivity();
        screen.newIntent(back).resume();

        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // The authorization code comes back unchanged as a query parameter of the result's data
        // URI.
        assertEquals("code-1", shadowOf(screen.get()).getResultIntent().getData().getQueryParameter("yandex_authorization_code"));
    }
}
