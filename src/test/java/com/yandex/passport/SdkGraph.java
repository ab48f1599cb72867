package com.yandex.passport;

import android.app.Application;
import android.os.Bundle;

import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.AnalyticsWrapper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterCredentials;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.core.accounts.AccountCreator;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountHelper;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountSyncer;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsDeleter;
import com.yandex.passport.internal.core.accounts.SocialRequest;
import com.yandex.passport.internal.core.auth.Session;
import com.yandex.passport.internal.core.session.SessionCoordinator;
import com.yandex.passport.internal.report.EventReportingHelper;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.experiments.ExperimentsHolder;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.experiments.ExperimentsSettings;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.autologin.AutoLoginAccountChooser;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.core.token.ClientTokenProvider;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.provider.ProviderHolder;
import com.yandex.passport.internal.provider.ProviderMethod;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.network2.AccountApiClient;

import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.push2.PushSubscriptionManager;
import com.yandex.passport.internal.storage.PushTokenStorage;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoAccountsBinder;
import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.sso.SsoSession;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import java.util.Collections;

import signin.SignInServer;

/**
 * The SDK's objects joined as its component joins them, talking to the sign-in stand-in.
 */
public final class SdkGraph {
    public final Application context = RuntimeEnvironment.getApplication();
    public final SignInServer server = SignInServer.start();
    public final Clock clock = new Clock();
    public final AnalyticsHelper analyticsHelper = new AnalyticsHelper(context);
    public final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    public final EventReporter eventReporter = new EventReporter(analyticsTracker);
    public final PreferencesHelper preferencesHelper = new PreferencesHelper(context);
    public final PreferencesStorage preferencesStorage = new PreferencesStorage(context);
    /** The device's push token, as the push service hands it out. */
    public String pushToken = "token-1";
    public final Properties properties = new Properties.Builder()
            .addCredentials(Environment.PRODUCTION, ClientToken.Companion.create("app-client", "app-secret"))
            .setPushTokenProvider(senderId -> pushToken).build();
    public final BackendClient backendClient = new BackendClient(new okhttp3.OkHttpClient(),
            new AccountApiClient("https://" + server.host(), analyticsHelper),
            MasterCredentials.Factory.create("master-id", "master-secret"), new ResponseParser(new AnalyticsTracker(), clock),
            new AnalyticsWrapper(new AnalyticsTracker()), analyticsHelper, new ContextUtils(context));
    /** The sign-in and social sites' pages; the web view's pages are the test's to give. */
    public final FrontendClient frontendClient = new FrontendClient("https://passport.example.%s", "https://social.example.%s",
            MasterCredentials.Factory.create("master-id", "master-secret"), "https://yx%s.oauth.example", new ContextUtils(context), analyticsHelper);
    public final com.yandex.passport.network2.ImageLoader imageLoader =
            new com.yandex.passport.network2.ImageLoader(new okhttp3.OkHttpClient());
    public final com.yandex.passport.analytics.ActivityTracker activityTracker =
            new com.yandex.passport.analytics.ActivityTracker(new AnalyticsTracker());
    public final ClientChooser clientChooser = new ClientChooser(
            Collections.singletonMap(Environment.PRODUCTION, backendClient), Collections.singletonMap(Environment.PRODUCTION, frontendClient));
    public final AccountDataLoader accountDataLoader = new AccountDataLoader(context,
            new AccountHelper(context, preferencesHelper), eventReporter, preferencesHelper, clock);
    public final AccountsUpdater accountsUpdater = new AccountsUpdater(accountDataLoader, preferencesHelper, eventReporter);
    public final AccountRemover accountRemover = new AccountRemover(accountDataLoader, eventReporter);
    public final AccountSyncer accountSyncer = new AccountSyncer(accountDataLoader, preferencesStorage, accountsUpdater,
            new AccountCreator(accountRemover, clientChooser, new PreferencesCache(context), eventReporter), eventReporter, clock);
    public final AccountsRetriever accountsRetriever = new AccountsRetriever(accountSyncer);
    public final AccountSynchronizer accountSynchronizer = new AccountSynchronizer(context, accountDataLoader,
            new AccountsDeleter(accountRemover, clientChooser, clock), new SocialRequest(accountRemover, clientChooser),
            accountSyncer.accountCreator, new SessionCoordinator(clientChooser, new Session(accountRemover)),
            accountsRetriever, new EventReportingHelper(new AnalyticsTracker()));
    public final ExperimentsSchema experimentsSchema = new ExperimentsSchema(new ExperimentsHolder(context, clock),
            new ExperimentsSettings(context));
    public final PreferencesCache preferencesCache = new PreferencesCache(context);
    public final ClientTokenGettingInteractor clientTokenGettingInteractor = new ClientTokenGettingInteractor(
            preferencesStorage, preferencesCache, clientChooser, accountRemover, eventReporter);
    public final AccountSyncManager accountSyncManager = new AccountSyncManager(context, accountsRetriever, clientChooser,
            accountSynchronizer, preferencesHelper, clock, new ContextUtils(context), accountRemover, eventReporter);
    public final AccountOperations accountOperations = new AccountOperations(clientChooser, accountsRetriever);
    /** The sign-ins of the login screens, as the component joins them. */
    public final com.yandex.passport.account.sync.LoginHelper loginHelper = new com.yandex.passport.account.sync.LoginHelper(
            clientChooser, new com.yandex.passport.internal.core.accounts.AccountFetcher(accountRemover, accountSyncer, eventReporter),
            properties, preferencesStorage, eventReporter);

    /** What the library's provider serves, as the component joins it. */
    public final ProviderHolder providerHolder = new ProviderHolder(accountsRetriever, properties,
            new AutoLoginAccountChooser(clientTokenGettingInteractor, preferencesHelper, properties),
            clientTokenGettingInteractor, new ClientTokenProvider(preferencesStorage, preferencesCache, eventReporter),
            accountSyncManager, accountOperations, new GcmRegistrationScheduler(context, properties),
            experimentsSchema.experimentsSettings, loginHelper, preferencesHelper);
    public final SsoSession ssoSession = new SsoSession(context, eventReporter);
    public final SsoPackageChecker ssoPackageChecker = new SsoPackageChecker(context, eventReporter);
    public final SsoAccountsSyncHelper ssoAccountsSyncHelper = new SsoAccountsSyncHelper(null, null, accountSyncer,
            new SessionData(preferencesStorage, clock), ssoSession,
            new AccountSharingPolicy(properties, experimentsSchema), eventReporter);
    public final SsoAccountsBinder ssoAccountsBinder = new SsoAccountsBinder(ssoPackageChecker, ssoAccountsSyncHelper);
    public final PushSubscriptionManager pushSubscriptionManager = new PushSubscriptionManager(
            properties.getPushTokenProvider(), properties, new PushTokenStorage(preferencesStorage), accountsRetriever,
            accountRemover, clientChooser);

    public final com.yandex.passport.analytics.SocialAuthReporter socialAuthReporter =
            new com.yandex.passport.analytics.SocialAuthReporter(new AnalyticsTracker());

    public SdkGraph() throws Exception {
    }

    /**
     * Makes this graph the library's component in this process, as initializing the library does:
     * each of the component's getters gives the graph's object of its type.
     */
    public void install() {
        DaggerWrapper.setComponent((Component) Proxy.newProxyInstance(Component.class.getClassLoader(),
                new Class<?>[]{Component.class}, (proxy, method, args) -> {
                    for (Field field : SdkGraph.class.getFields()) {
                        if (method.getReturnType().isAssignableFrom(field.getType())) {
                            return field.get(this);
                        }
                    }
                    throw new UnsupportedOperationException(method.getName());
                }));
    }

    /**
     * Calls the library's provider as the library's API does; an exception it answers with is thrown.
     */
    public Bundle call(ProviderMethod method, Bundle extras) throws Exception {
        Bundle result = context.getContentResolver().call(InternalProvider.getProviderUri(context), method.name(), null, extras);
        if (result.containsKey(InternalProvider.KEY_EXCEPTION)) {
            throw (Exception) result.getSerializable(InternalProvider.KEY_EXCEPTION);
        }
        return result;
    }

    /**
     * Registers the account on the stand-in and signs it in as the login flow stores it.
     */
    public MasterAccount signIn(String login) throws Exception {
        server.addAccount(login, "secret-1", null, "First", "Last");
        String trackId = backendClient.startPaymentAuth(login, false, false, null, "en", "app", "1.0", android.net.Uri.parse("https://app.example/return"), null).getTrackId();
        return accountSyncer.syncAccount(Environment.PRODUCTION, backendClient.submitPasswordWithClient(trackId,
                "secret-1", null, null, "app-client", AnalyticsFromValue.CREDENTIALS_LOGIN).getMasterToken());
    }
}
