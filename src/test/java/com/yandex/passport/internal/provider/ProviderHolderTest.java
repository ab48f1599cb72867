package com.yandex.passport.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.yandex.passport.SdkGraph;
import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.autologin.AutoLoginAccountChooser;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsDeleter;
import com.yandex.passport.internal.core.accounts.SocialRequest;
import com.yandex.passport.internal.core.auth.Session;
import com.yandex.passport.internal.core.session.SessionCoordinator;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.core.token.ClientTokenProvider;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.internal.report.EventReportingHelper;
import com.yandex.passport.internal.storage.PreferencesCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The calls the library's provider serves, on an account its login flow stored, against the
 * sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderHolderTest {
    private SdkGraph graph;
    private ProviderHolder holder;
    private MasterAccount account;

    @Before
    public void setUp() throws Exception {
        graph = new SdkGraph();
        ClientChooser chooser = new ClientChooser(Collections.singletonMap(Environment.PRODUCTION, graph.backendClient),
                Collections.singletonMap(Environment.PRODUCTION, new FrontendClient("https://passport.example.%s", "", null, "",
                        new ContextUtils(graph.context), graph.analyticsHelper)));
        PreferencesCache cache = new PreferencesCache(graph.context);
        ClientTokenGettingInteractor interactor = new ClientTokenGettingInteractor(graph.preferencesStorage, cache, chooser,
                graph.accountRemover, graph.eventReporter);
        AccountSynchronizer synchronizer = new AccountSynchronizer(graph.context, graph.accountDataLoader,
                new AccountsDeleter(graph.accountRemover, chooser, graph.clock), new SocialRequest(graph.accountRemover, chooser),
                graph.accountSyncer.accountCreator, new SessionCoordinator(chooser, new Session(graph.accountRemover)),
                graph.accountsRetriever, new EventReportingHelper(new AnalyticsTracker()));
        holder = new ProviderHolder(graph.accountsRetriever, graph.properties,
                new AutoLoginAccountChooser(interactor, graph.preferencesHelper, graph.properties), interactor,
                new ClientTokenProvider(graph.preferencesStorage, cache, graph.eventReporter),
                new AccountSyncManager(graph.context, graph.accountsRetriever, chooser, synchronizer, graph.preferencesHelper,
                        graph.clock, new ContextUtils(graph.context), graph.accountRemover, graph.eventReporter),
                new AccountOperations(chooser, graph.accountsRetriever), new GcmRegistrationScheduler(graph.context, graph.properties),
                graph.experimentsSchema.experimentsSettings, graph.loginHelper, graph.preferencesHelper);
        account = graph.signIn("alice");
    }

    @After
    public void tearDown() {
        graph.server.stop();
    }

    private static AutoLoginProperties production() {
        return new AutoLoginProperties.Builder()
                .setFilter(new AccountFilter.Builder().setPrimaryEnvironmentValue(Environment.PRODUCTION).build()).build();
    }

    @Test
    public void tokenIsIssuedOnceAndAgainAfterItIsDropped() throws Exception {
        AccessToken token = holder.getToken(account.getUid());
        assertEquals("app-client", token.getClientId());
        assertEquals(token, holder.getToken(account.getUid()));
        holder.dropToken(token.getValue());
        assertNotEquals(token, holder.getToken(account.getUid()));
    }

    @Test
    public void refusedMasterTokenIsDroppedAndTheAccountNeedsRelogin() throws Exception {
        graph.accountsUpdater.saveAccount(new AccountDetails(account.getAccountName(), account.getUid(),
                MasterToken.Companion.from("x-refused"), ((AccountDetails) account).getAccountInfo(), account.getStash(), null));
        try {
            holder.getToken(account.getUid());
            fail();
        } catch (PassportAccountNotAuthorizedException expected) {
            assertEquals(account.getUid().getValue(), expected.uid);
        }
        assertNull(holder.getAccount(account.getUid()).getMasterToken().getValue());
    }

    @Test
    public void autoLoginFindsTheStoredAccountUntilItIsLoggedOut() throws Exception {
        assertEquals(account.getUid(), holder.tryAutoLogin(production()).getUid());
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
        assertTrue(url, url.startsWith("https://passport.example.ru/am/auth?track_id="));
    }
}
