/*
 * Calls ProviderHolder directly on the account that the base class signs in before each test. The
 * token tests check that an access token is reused until it is dropped. They also check that a
 * master token the server refuses leads to an exception and a cleared master token. The auto-login
 * test checks that the stored account is found with a production filter, and no longer once it is
 * logged out. The last test checks the prefix of an authorization URL.
 */
package com.yandex.passport.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.ui.domik.LoginScreensTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The calls the library's provider serves, on an account its login flow stored, against the
 * sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderHolderTest extends LoginScreensTestBase {
    private ProviderHolder holder;
    private MasterAccount account;

    @Before
    public void signInAlice() throws Exception {
        // The holder comes from the same component that signedIn uses, so it sees the account
        // stored there.
        holder = component().getProviderHolder();
        account = signedIn("alice");
    }

    /**
     * The filter accepts only production accounts, which is where auto-login finds the signed-in
     * account below.
     */
    private static AutoLoginProperties production() {
        return new AutoLoginProperties.Builder()
                .setFilter(new AccountFilter.Builder().setPrimaryEnvironmentValue(Environment.PRODUCTION).build()).build();
    }

    @Test
    public void tokenIsIssuedOnceAndAgainAfterItIsDropped() throws Exception {
        AccessToken token = holder.getToken(account.getUid());
        // The token is issued for "app-client", the same client id the other tests use.
        assertEquals("app-client", token.getClientId());
        // A second request returns an equal token instead of a new one.
        assertEquals(token, holder.getToken(account.getUid()));
        holder.dropToken(token.getValue());
        // After dropToken the token is no longer reused, so a different one is issued.
        assertNotEquals(token, holder.getToken(account.getUid()));
    }

    @Test
    public void refusedMasterTokenIsDroppedAndTheAccountNeedsRelogin() throws Exception {
        // Overwrites the stored account with the same name, uid, info and stash, but with a master
        // token the server rejects.
        component().getAccountsUpdater().saveAccount(new AccountDetails(account.getAccountName(), account.getUid(),
                MasterToken.Companion.from("x-refused"), ((AccountDetails) account).getAccountInfo(), account.getStash(), null));
        try {
            holder.getToken(account.getUid());
            fail();
        } catch (PassportAccountNotAuthorizedException expected) {
            // The exception carries the uid of the account that must be signed in again.
            assertEquals(account.getUid().getValue(), expected.uid);
        }
        // The refused master token is removed from the stored account, so its value is now null.
        assertNull(holder.getAccount(account.getUid()).getMasterToken().getValue());
    }

    @Test
    public void autoLoginFindsTheStoredAccountUntilItIsLoggedOut() throws Exception {
        assertEquals(account.getUid(), holder.tryAutoLogin(production()).getUid());
        // After logout there is no production account left, so auto-login throws instead of
        // returning null.
        holder.logout(account.getUid());
        try {
            holder.tryAutoLogin(production());
            fail();
        } catch (PassportAutoLoginImpossibleException expected) {
        }
    }

    @Test
    public void authorizationUrlOpensTheReturnUrlSignedIn() throws Exception {
        String url = holder.getAuthorizationUrl(account.getUid(), "https://app.example/page", "ru", null);
        // The expected prefix is the frontend's URL format filled in with the same language, "ru".
        String site = String.format(component().getClientChooser().getFrontendClient(Environment.PRODUCTION).passportUrlFormat, "ru");
        // The URL is passed as the assertion message, so a failure shows what came back.
        assertTrue(url, url.startsWith(site + "/am/auth?track_id="));
    }
}
