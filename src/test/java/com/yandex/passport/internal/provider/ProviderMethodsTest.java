/*
 * Calls the provider's methods with extras bundles through the base class's call helper, the way
 * the public API would, after alice is signed in before each test. Each sign-in method is checked
 * the same way: remove the account, call the method, and confirm the account is stored again under
 * the same name and uid. A refusal must throw a PassportException. The tests cover lookup by name
 * and the auto-login flag, one-time codes from an account or a web-session cookie, and sign-in by
 * credentials or by track. They also cover dropping tokens, the anonymized user-info token, and
 * adding an account from a master token.
 */
package com.yandex.passport.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.internal.authbyqr.TrackId;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The provider's methods on the accounts of this device and their sign-ins, called as the
 * library's API calls them, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderMethodsTest extends LoginScreensTestBase {
    private MasterAccount alice;

    @Before
    public void signInAlice() throws Exception {
        alice = signedIn("alice");
    }

    private Bundle named(String name) {
        // A bundle holding only the account name, which is the input GetAccountByName takes.
        Bundle extras = new Bundle();
        extras.putString(InternalProvider.KEY_ACCOUNT_NAME, name);
        return extras;
    }

    /** Signs the account in again with the method, after it was removed from the device. */
    private Uid signInAgain(ProviderMethod method, Bundle extras) throws Exception {
        // Removing the account first makes sure that the account found afterwards was stored by
        // the method under test.
        component().getAccountRemover().removeAccount(alice);
        // getAccount reads the account the method returned out of the result bundle.
        Uid uid = InternalProvider.getAccount(call(method, extras)).getUid();
        // The stored account is looked up by alice's account name and must carry the returned uid.
        assertEquals(uid, component().getAccountsRetriever().retrieve().getAccountByName(alice.getAccountName()).getUid());
        return uid;
    }

    /**
     * Any PassportException counts as a refusal. A call that returns normally fails the test.
     */
    private void assertRefused(ProviderMethod method, Bundle extras) throws Exception {
        try {
            call(method, extras);
            fail();
        } catch (PassportException expected) {
        }
    }

    @Test
    public void accountIsFoundByNameAndAutoLoginSkipsItOnceDisabled() throws Exception {
        assertEquals(alice.getUid(), InternalProvider.getAccount(call(ProviderMethod.GetAccountByName,
                named(alice.getAccountName()))).getUid());
        // An unknown name is refused rather than answered with an empty result.
        assertRefused(ProviderMethod.GetAccountByName, named("nobody"));
        Bundle flag = alice.getUid().toBundle();
        assertFalse(call(ProviderMethod.IsAutoLoginDisabled, flag).getBoolean(InternalProvider.KEY_DISABLED));
        // The same bundle, holding the uid and the flag, serves both the setter and the later
        // getter.
        flag.putBoolean(InternalProvider.KEY_DISABLED, true);
        call(ProviderMethod.SetAutoLoginDisabled, flag);
        assertTrue(call(ProviderMethod.IsAutoLoginDisabled, flag).getBoolean(InternalProvider.KEY_DISABLED));
        // alice is the only stored account, so once her auto-login is disabled,
        // EXACTLY_ONE_ACCOUNT finds no candidate and returns null.
        assertNull(component().getProviderHolder().autoLoginAccountChooser.chooseAccount(
                com.yandex.passport.api.PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT, component().getAccountsRetriever().retrieve().getMasterAccounts()));
    }

    @Test
    public void codeOfTheAccountOrOfAWebSessionSignsItInOnce() throws Exception {
        // The result bundle is passed as it is to AuthorizeByCode, so its keys are the ones that
        // call reads.
        Bundle code = call(ProviderMethod.GetCodeByUid, alice.getUid().toBundle());
        assertEquals(alice.getUid(), signInAgain(ProviderMethod.AuthorizeByCode, code));
        // Reusing the same code is refused, because a code signs an account in only once.
        assertRefused(ProviderMethod.AuthorizeByCode, code);

        Bundle cookie = new Bundle();
        // server.webSession issues a web session for alice's uid, and that session is what the
        // cookie carries.
        cookie.putParcelable(InternalProvider.KEY_COOKIE, new Cookie(Environment.PRODUCTION, "https://passport.example.ru/finish",
                server.webSession(alice.getUid().getValue()), null));
        // A code obtained from the cookie signs the account in just as a code from the uid does.
        Bundle byCookie = call(ProviderMethod.GetCodeByCookie, cookie);
        assertEquals(alice.getUid(), signInAgain(ProviderMethod.AuthorizeByCode, byCookie));
        // The cookie bundle is used a second time here. Unlike the code above, it is expected to
        // sign in directly.
        assertEquals(alice.getUid(), signInAgain(ProviderMethod.AuthorizeByCookie, cookie));
    }

    @Test
    public void credentialsSignInAndATrackIsTakenUpOnceAnAccountAcceptedIt() throws Exception {
        Bundle credentials = new Bundle();
        credentials.putParcelable(InternalProvider.KEY_CREDENTIALS, new UserCredentials(Environment.PRODUCTION, "alice", "wrong", null));
        // The wrong password is refused while alice is still stored, so nothing is removed.
        assertRefused(ProviderMethod.AuthorizeByUserCredentials, credentials);
        credentials.putParcelable(InternalProvider.KEY_CREDENTIALS, new UserCredentials(Environment.PRODUCTION, "alice", "secret-1", null));
        // signInAgain removes alice, so the credentials store the account anew.
        assertEquals(alice.getUid(), signInAgain(ProviderMethod.AuthorizeByUserCredentials, credentials));

        // The track is created with the backend client directly, outside the provider.
        String trackId = component().getClientChooser().getBackendClient(Environment.PRODUCTION).createTrackCode("authorize", null);
        Bundle track = new Bundle();
        track.putParcelable(InternalProvider.KEY_TRACK_ID, new TrackId(trackId, Environment.PRODUCTION, null));
        // alice is read again, because signInAgain replaced the stored account.
        alice = component().getAccountsRetriever().retrieve().getAccountByName(alice.getAccountName());
        Bundle accept = alice.getUid().toBundle();
        accept.putString(InternalProvider.KEY_TRACK_ID, trackId);
        accept.putString(InternalProvider.KEY_SECRET, "wrong");
        // A wrong secret is refused, and the next line shows the track still cannot sign anyone
        // in.
        assertRefused(ProviderMethod.AcceptAuthInTrack, accept);
        assertRefused(ProviderMethod.AuthorizeByTrackId, track);
        // The server holds the track's real secret. Accepting with it is what lets the track sign
        // alice in.
        accept.putString(InternalProvider.KEY_SECRET, server.trackSecret(trackId));
        call(ProviderMethod.AcceptAuthInTrack, accept);
        assertEquals(alice.getUid(), signInAgain(ProviderMethod.AuthorizeByTrackId, track));
    }

    @Test
    public void tokensAreDroppedUserInfoIsSignedAndAMasterTokenAddsTheAccount() throws Exception {
        Bundle uid = alice.getUid().toBundle();
        AccessToken token = call(ProviderMethod.GetToken, uid).getParcelable(InternalProvider.KEY_TOKEN);
        // After the drop, the next GetToken must return a different token.
        call(ProviderMethod.DropAllTokensByUid, uid);
        assertNotEquals(token, call(ProviderMethod.GetToken, uid).getParcelable(InternalProvider.KEY_TOKEN));

        uid.putString(InternalProvider.KEY_CLIENT_ID, "app-client");
        uid.putString(InternalProvider.KEY_REDIRECT_URI, "https://app.example/return");
        JwtToken jwt = call(ProviderMethod.GetAnonymizedUserInfo, uid).getParcelable(InternalProvider.KEY_TOKEN);
        // The second dot-separated part of a JWT is its URL-safe Base64 payload, and decoding that
        // as UTF-8 gives the JSON claims.
        String claims = new String(Base64.getUrlDecoder().decode(jwt.getValue().split("\\.")[1]), StandardCharsets.UTF_8);
        // Both the uid and the client id sent in the bundle must appear in the claims. The claims
        // are the assertion message, so a failure shows them.
        assertTrue(claims, claims.contains("\"uid\":" + alice.getUid().getValue()) && claims.contains("\"client_id\":\"app-client\""));

        Bundle master = new Bundle();
        master.putParcelable(InternalProvider.KEY_ENVIRONMENT, Environment.PRODUCTION);
        // alice now refers to the account read again after the track sign-in. Its master token
        // must still be valid for AddAccount to store the account again after the removal.
        master.putString(InternalProvider.KEY_MASTER_TOKEN, alice.getMasterToken().getValue());
        assertEquals(alice.getUid(), signInAgain(ProviderMethod.AddAccount, master));
    }
}
