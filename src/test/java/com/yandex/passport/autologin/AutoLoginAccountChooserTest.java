/*
 * Builds an AutoLoginAccountChooser over real preference storage and a client-token interactor,
 * makes accounts whose tokens go straight into the preferences cache, and checks which account
 * auto-login picks. Both environments share one client credential, so a cached token for that
 * client is found for any authorized account. The tests cover the single-account mode, the sort
 * order by account type and environment, and the skipping of accounts marked through
 * markAccountsForAutoLogin or lacking a master token.
 */
package com.yandex.passport.autologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.PassportAutoLoginMode;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.UserInfo;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.Stash;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountHelper;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Which account auto-login chooses. Accounts whose token is cached get one; an account without a
 * master token gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginAccountChooserTest {
    /**
     * This is the same cache the interactor reads, so the tokens that account() puts here are the
     * ones it finds.
     */
    private PreferencesCache cache;
    private PreferencesHelper preferencesHelper;
    private AutoLoginAccountChooser chooser;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        cache = new PreferencesCache(context);
        // One PreferencesHelper is shared by the account helpers and the chooser.
        preferencesHelper = new PreferencesHelper(context);
        EventReporter eventReporter = new EventReporter(new AnalyticsTracker());
        AccountRemover remover = new AccountRemover(new AccountDataLoader(context,
                new AccountHelper(context, preferencesHelper), eventReporter, preferencesHelper, new Clock()), eventReporter);
        ClientToken client = ClientToken.Companion.create("app-client", "app-secret");
        // Production and testing get the same client credentials, and their id "app-client" is the
        // one the cached tokens are made for.
        Properties properties = new Properties.Builder().addCredentials(Environment.PRODUCTION, client)
                .addCredentials(Environment.TESTING, client).build();
        chooser = new AutoLoginAccountChooser(new ClientTokenGettingInteractor(new PreferencesStorage(context), cache,
                new ClientChooser(new HashMap<>(), new HashMap<>()), remover, eventReporter), preferencesHelper, properties);
    }

    /**
     * Makes an account of the given environment, uid and type. An unauthorized one, for example
     * uid 3 with authorized false, gets a null master token and no cached token.
     */
    private MasterAccount account(Environment environment, long uid, int type, boolean authorized) {
        // The user info gets a login of "login" plus the uid, for example login1 for uid 1, along
        // with the given type.
        MasterAccount account = AccountDetails.factory.from(environment, MasterToken.Companion.from(authorized ? "x" + uid : null),
                new UserInfo("{}", null, 0, uid, "login" + uid, null, type, null, null, null, null), Stash.factory.empty());
        if (authorized) {
            // The token is cached for the account's uid under "app-client", the client in the
            // properties.
            cache.putToken(account.getUid(), AccessToken.Companion.from("token" + uid, "app-client"));
        }
        return account;
    }

    @Test
    public void exactlyOneAccountModeNeedsASingleUsableAccount() {
        MasterAccount portal = account(Environment.PRODUCTION, 1, 1, true);
        MasterAccount other = account(Environment.PRODUCTION, 2, 1, true);
        // With one authorized account, that account is returned; adding a second account makes the
        // mode return none.
        assertEquals(portal, chooser.chooseAccount(PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT, Collections.singletonList(portal)));
        assertNull(chooser.chooseAccount(PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT, Arrays.asList(portal, other)));
        // A lone account without a master token also yields none.
        assertNull(chooser.chooseAccount(PassportAutoLoginMode.EXACTLY_ONE_ACCOUNT,
                Collections.singletonList(account(Environment.PRODUCTION, 3, 1, false))));
    }

    @Test
    public void portalAccountsComeBeforeSocialPddTestingAndOthersAndPhonishNever() {
        MasterAccount phonish = account(Environment.PRODUCTION, 1, 10, true);
        MasterAccount lite = account(Environment.PRODUCTION, 2, 5, true);
        MasterAccount testing = account(Environment.TESTING, 3, 1, true);
        MasterAccount pdd = account(Environment.PRODUCTION, 4, 7, true);
        MasterAccount social = account(Environment.PRODUCTION, 5, 6, true);
        MasterAccount portal = account(Environment.PRODUCTION, 6, 1, true);
        // The asserted order is portal, social, pdd, testing, then lite, and phonish is left out
        // of the sorted list altogether; testing has portal's type 1 but the testing environment,
        // and it sorts after pdd.
        assertEquals(Arrays.asList(portal, social, pdd, testing, lite),
                chooser.sortMasterAccounts(Arrays.asList(phonish, lite, testing, pdd, social, portal)));
        // Given the accounts in another order, chooseAccount still picks portal, the first in the
        // sorted order.
        assertEquals(portal, chooser.chooseAccount(PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT,
                Arrays.asList(phonish, lite, social, portal)));
        // A list holding only phonish gives null, since phonish is dropped from the order.
        assertNull(chooser.chooseAccount(PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT, Collections.singletonList(phonish)));
    }

    @Test
    public void disabledAndUnauthorizedAccountsAreSkipped() {
        MasterAccount loggedOut = account(Environment.PRODUCTION, 1, 1, true);
        MasterAccount unauthorized = account(Environment.PRODUCTION, 2, 1, false);
        MasterAccount social = account(Environment.PRODUCTION, 3, 6, true);
        // Marking loggedOut through markAccountsForAutoLogin makes the chooser pass over it,
        // although its type 1 would otherwise put it first.
        chooser.markAccountsForAutoLogin(Collections.singletonList(loggedOut));
        // unauthorized is skipped for its missing master token, which leaves social.
        assertEquals(social, chooser.chooseAccount(PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT,
                Arrays.asList(loggedOut, unauthorized, social)));
    }
}
