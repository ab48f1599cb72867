/*
 * Exercises BackendClient's requests against the test server that the base class provides, with
 * each test setting up its own accounts. Most flows begin with startPaymentAuth, which returns a
 * track id and the available sign-in methods. Later calls carry that track through password
 * submission, code confirmation, registration or magic-link checks. Other tests cover exchanging a
 * master token for an access token, user-info reads conditioned on an ETag, and an avatar upload
 * loaded back through the image loader's cache.
 */
package com.yandex.passport.internal.network.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.UserInfo;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.arguments.ApiResult;
import com.yandex.passport.internal.arguments.AuthMethod;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;
import com.yandex.passport.network2.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import signin.SignInServer;

/**
 * The SDK's network client against the sign-in stand-in, one job a test.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest extends LoginScreensTestBase {
    /**
     * The client id sent with password sign-in and expected back on issued access tokens.
     */
    private static final String CLIENT_ID = "app-client";
    private static final Uri RETPATH = Uri.parse("https://app.example/return");

    private BackendClient client;

    /**
     * Runs before each test, so every test uses the production client of the component that the
     * base class set up.
     */
    @Before
    public void takeClient() {
        client = component().getClientChooser().getBackendClient(Environment.PRODUCTION);
    }

    private AuthMethodsInfo start(String identifier) throws Exception {
        // Only the identifier varies. The two false flags, the nulls, and the language, app name
        // and version are the same for every test.
        return client.startPaymentAuth(identifier, false, false, null, "en", "app", "1.0", RETPATH, null);
    }

    /**
     * Used by tests that need a master token or a uid and do not check the start step itself.
     */
    private ApiResult login(String login, String password) throws Exception {
        AuthMethodsInfo info = start(login);
        return client.submitPasswordWithClient(info.getTrackId(), password, null, null, CLIENT_ID, AnalyticsFromValue.CREDENTIALS_LOGIN);
    }

    @Test
    public void loginWithPassword() throws Exception {
        // addAccount takes a login, password, phone, first name and last name. The record it
        // returns holds the uid the client should report.
        long uid = server.addAccount("alice", "secret-1", null, "Alice", "Brown").uid;
        AuthMethodsInfo info = start("alice");
        assertTrue(info.canAuthorize());
        assertTrue(info.getAuthMethods().contains(AuthMethod.PASSWORD));
        ApiResult result = client.submitPasswordWithClient(info.getTrackId(), "secret-1", null, null, CLIENT_ID, AnalyticsFromValue.CREDENTIALS_LOGIN);
        assertNotNull(result.getMasterToken().getValue());
        assertEquals(uid, result.getUserInfo().getUid());
        // The display name is the first and last names joined by a space: "Alice Brown".
        assertEquals("Alice Brown", result.getUserInfo().getDisplayName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        server.addAccount("alice", "secret-1", null, "Alice", "Brown");
        try {
            // The server refuses the mismatched password with an ErrorException whose message is
            // the error code itself.
            login("alice", "secret-2");
            fail();
        } catch (ErrorException e) {
            assertEquals("password.not_matched", e.getMessage());
        }
    }

    @Test
    public void clientTokenForMasterToken() throws Exception {
        server.addAccount("alice", "secret-1", null, "Alice", "Brown");
        MasterToken masterToken = login("alice", "secret-1").getMasterToken();
        ClientToken credentials = new ClientToken(CLIENT_ID, "app-secret");
        AccessToken token = client.fetchAccessToken(masterToken, credentials, "app", "1.0", RETPATH, null);
        assertNotNull(token.getValue());
        assertEquals(CLIENT_ID, token.getClientId());
        try {
            // A master token the server never issued gets AuthorizationRequiredException, not a
            // generic error.
            client.fetchAccessToken(new MasterToken("x-unknown"), credentials, "app", "1.0", RETPATH, null);
            fail();
        } catch (AuthorizationRequiredException expected) {
        }
    }

    @Test
    public void userInfoIsReadAgainOnlyWhenChanged() throws Exception {
        long uid = server.addAccount("alice", "secret-1", null, "Alice", "Brown").uid;
        MasterToken masterToken = login("alice", "secret-1").getMasterToken();
        UserInfo info = client.fetchMasterTokenUser(masterToken);
        assertEquals(uid, info.getUid());
        assertNotNull(info.getETag());
        // Sending the current ETag gets null back, meaning nothing has changed on the server.
        assertNull(client.fetchUserInfoToken(masterToken, info.getETag()));
        server.account(uid).firstName = "Alicia";
        // The name change comes with a version bump, so the old ETag no longer matches and the
        // next read returns the new first name.
        server.account(uid).version++;
        assertEquals("Alicia", client.fetchUserInfoToken(masterToken, info.getETag()).getFirstName());
    }

    @Test
    public void uploadedAvatarIsLoadedAndKept() throws Exception {
        server.addAccount("alice", "secret-1", null, "Alice", "Brown");
        MasterToken masterToken = login("alice", "secret-1").getMasterToken();
        // a 1x1 PNG
        client.uploadAvatar(masterToken, Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
        // The avatar URL is read from fresh user info taken after the upload.
        String url = client.fetchMasterTokenUser(masterToken).getAvatarUrl();
        ImageLoader loader = component().getImageLoader();
        // loadBitmap returns a task, and calling its callable runs the load right here on the test
        // thread.
        Bitmap bitmap = loader.loadBitmap(url).callable.call();
        assertNotNull(bitmap);
        // After loading, the cache holds that same Bitmap under the URL.
        assertEquals(bitmap, loader.getBitmapFromCache(url));
    }

    @Test
    public void registrationWithConfirmedPhone() throws Exception {
        String phone = "+7 900 123-45-67";
        // An unknown phone number gives a track on which registration is possible.
        AuthMethodsInfo info = start(phone);
        assertTrue(info.canRegister());
        String trackId = info.getTrackId();
        // Sending the code does not confirm the phone. The test then reads the code the server
        // recorded for this number and confirms it on the same track.
        assertFalse(client.sendConfirmationCode(trackId, phone, "en", null, SmsMethod.BY_SMS, false).isPhoneConfirmed());
        client.confirmTrackCode(trackId, server.smsCode(phone), false);
        // Registration runs on the confirmed track, with NOT_SHOWED as the mailing status.
        ApiResult result = client.registerWithLoginAndMailing(trackId, "bob", "password-1", "Bob", "Smith", CLIENT_ID, MailingStatus.NOT_SHOWED);
        assertEquals(server.accountByLogin("bob").uid, result.getUserInfo().getUid());
        // Signing in with the new login and password reaches the same uid, which shows the
        // password was stored.
        assertEquals(result.getUserInfo().getUid(), login("bob", "password-1").getUserInfo().getUid());
    }

    @Test
    public void signInBySmsCode() throws Exception {
        long uid = server.addAccount("carol", "secret-1", "+79001112233", "Carol", "White").uid;
        // Starting with the account's phone number offers the SMS code among the methods.
        AuthMethodsInfo info = start("+79001112233");
        assertTrue(info.getAuthMethods().contains(AuthMethod.SMS_CODE));
        PhoneConfirmationResult sent = client.sendConfirmationCode(info.getTrackId(), null, "en", null, SmsMethod.BY_SMS, true);
        // The server reports six-digit codes.
        assertEquals(6, sent.getCodeLength());
        String code = server.smsCode("+79001112233");
        try {
            // Reversing the real code and appending a digit gives seven characters, which can
            // never equal the six-digit code. The server must refuse it.
            client.confirmTrackCode(info.getTrackId(), new StringBuilder(code).reverse().append('0').toString(), true);
            fail();
        } catch (ErrorException e) {
            assertEquals("code.invalid", e.getMessage());
        }
        // The correct code still works on the same track after the failed attempt.
        client.confirmTrackCode(info.getTrackId(), code, true);
        // Once the code is confirmed, the track alone yields the sign-in for the account's uid.
        assertEquals(uid, client.fetchTrackClient(info.getTrackId(), CLIENT_ID).getUserInfo().getUid());
    }

    @Test
    public void liteAccountByMagicLink() throws Exception {
        String email = "dave@mail.example";
        AuthMethodsInfo info = start(email);
        assertTrue(info.canRegister());
        // The link is requested here, and the status stays unconfirmed until the link is followed.
        client.requestMagicLink(info.getTrackId(), RETPATH.toString());
        assertFalse(client.getMagicLinkStatus(info.getTrackId()).isConfirmed());
        // the user follows the link in the mail
        new OkHttpClient().newCall(new Request.Builder().url(server.magicLink(email)).build()).execute().close();
        assertTrue(client.getMagicLinkStatus(info.getTrackId()).isConfirmed());
        // Authorizing with the confirmed track creates a lite account whose email is the one the
        // flow started with.
        ApiResult result = client.fetchTrackAuthorization(info.getTrackId(), CLIENT_ID);
        assertEquals(SignInServer.LITE, result.getUserInfo().getPrimaryAliasType());
        assertEquals(email, server.account(result.getUserInfo().getUid()).email);
    }
}
