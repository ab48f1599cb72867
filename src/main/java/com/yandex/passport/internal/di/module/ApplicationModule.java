/*
 * Builds each service the library's dependency graph asks for, one public method per type, mostly
 * by calling that type's constructor with the arguments it is given. No method keeps state, so
 * whether two consumers share an object depends entirely on how the calling providers are scoped.
 * The objects form chains: EventReporter wraps AnalyticsTracker, AccountRemover feeds
 * AccountCreator and AccountsDeleter, and those feed AccountSynchronizer, which in turn feeds
 * AccountRepository. Apart from the getter call in providePushSubscriptionManager,
 * provideAccountsRetriever is the only method that does more than construct. The @NonNull results
 * match the null checks the factories apply.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import androidx.annotation.NonNull;
import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.account.sync.SsoVersionMigrator;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.ServerDateReporter;
import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.autologin.AutoLoginAccountChooser;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.cookie.CookieStore;
import com.yandex.passport.internal.core.accounts.AccountCreator;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountHelper;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountSyncer;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsDeleter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.SocialRequest;
import com.yandex.passport.internal.core.flow.LoginFlow;
import com.yandex.passport.internal.core.flow.SmsRetriever;
import com.yandex.passport.internal.core.registration.AccountRegistrar;
import com.yandex.passport.internal.core.repository.AccountRepository;
import com.yandex.passport.internal.core.repository.CredentialsRepository;
import com.yandex.passport.internal.core.session.SessionCoordinator;
import com.yandex.passport.internal.core.token.AccountUpdater;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.core.token.ClientTokenProvider;
import com.yandex.passport.internal.data.login.LoginDataSource;
import com.yandex.passport.internal.experiments.ExperimentsConfig;
import com.yandex.passport.internal.experiments.ExperimentsHolder;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.experiments.ExperimentsSettings;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.push.PushTokenProvider;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.internal.push2.PushSubscriptionManager;
import com.yandex.passport.internal.report.AuthReporter;
import com.yandex.passport.internal.report.EventReportingHelper;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;
import com.yandex.passport.internal.storage.PushTokenStorage;
import com.yandex.passport.internal.store.AccountStore;
import com.yandex.passport.internal.ui.bind.BindPhoneProvider;
import com.yandex.passport.internal.util.TokenRequester;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoAccountsBinder;
import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;

/**
 * Provides the library's application-wide objects: the account store, the reporters, the token
 * and sync helpers.
 */
public class ApplicationModule extends DataModule {

    /**
     * The AccountRemover argument itself needs an AccountDataLoader, so a creator can be built
     * only after a loader exists.
     */
    @NonNull
    public AccountCreator provideAccountCreator(@NonNull final AccountRemover accountRemover, @NonNull final ClientChooser clientChooser, @NonNull final PreferencesCache preferencesCache, @NonNull final EventReporter eventReporter) {
        return new AccountCreator(accountRemover, clientChooser, preferencesCache, eventReporter);
    }

    /**
     * AccountDataLoader is a common root here: AccountRemover, LoginDataSource, TokenRequester and
     * AccountSynchronizer all take one. Each call returns a new loader, so any sharing must come
     * from the caller's scoping.
     */
    @NonNull
    public AccountDataLoader provideAccountDataLoader(@NonNull final Context context, @NonNull final AccountHelper accountHelper, @NonNull final EventReporter eventReporter, @NonNull final PreferencesHelper preferencesHelper, @NonNull final Clock clock) {
        return new AccountDataLoader(context, accountHelper, eventReporter, preferencesHelper, clock);
    }

    /**
     * AccountOperations, like AccountRegistrar, AccountStore, BindPhoneProvider and
     * PushSubscriptionManager, takes an AccountsRetriever. When that retriever comes from
     * provideAccountsRetriever, the migration check has already run.
     */
    @NonNull
    public AccountOperations provideAccountOperations(@NonNull final ClientChooser clientChooser, @NonNull final AccountsRetriever accountsRetriever) {
        return new AccountOperations(clientChooser, accountsRetriever);
    }

    /**
     * The registrar takes a ClientTokenGettingInteractor, the same type AutoLoginAccountChooser
     * receives.
     */
    @NonNull
    public AccountRegistrar provideAccountRegistrar(@NonNull final Context context, @NonNull final AccountsRetriever accountsRetriever, @NonNull final ClientTokenGettingInteractor clientTokenGettingInteractor) {
        return new AccountRegistrar(context, accountsRetriever, clientTokenGettingInteractor);
    }

    /**
     * AccountRemover is widely shared: AccountCreator, AccountsDeleter, AccountSyncManager,
     * BindPhoneProvider and PushSubscriptionManager all take it.
     */
    @NonNull
    public AccountRemover provideAccountRemover(@NonNull final AccountDataLoader accountDataLoader, @NonNull final LoginFlow loginFlow, @NonNull final EventReporter eventReporter) {
        return new AccountRemover(accountDataLoader, eventReporter);
    }

    /**
     * AccountRepository sits on top of AccountSynchronizer. Building it therefore pulls in the
     * deleter, creator, session coordinator and retriever that the synchronizer needs.
     */
    @NonNull
    public AccountRepository provideAccountRepository(@NonNull final Context context, @NonNull final AccountSynchronizer accountSynchronizer) {
        return new AccountRepository(context, accountSynchronizer);
    }

    /**
     * The sharing policy is built from the static Properties and the ExperimentsSchema, which
     * itself combines ExperimentsHolder with ExperimentsSettings.
     */
    @NonNull
    public AccountSharingPolicy provideAccountSharingPolicy(@NonNull final Properties properties, @NonNull final ExperimentsSchema experimentsSchema) {
        return new AccountSharingPolicy(properties, experimentsSchema);
    }

    @NonNull
    public AccountStore provideAccountStore(@NonNull final AccountsRetriever accountsRetriever) {
        return new AccountStore(accountsRetriever);
    }

    /**
     * This is the widest constructor in the module: nine dependencies, passed in the order they
     * are declared. Adding or reordering one means changing this signature and every caller of it
     * together.
     */
    @NonNull
    public AccountSyncManager provideAccountSyncManager(@NonNull final Context context, @NonNull final AccountsRetriever accountsRetriever, @NonNull final ClientChooser clientChooser, @NonNull final AccountSynchronizer accountSynchronizer, @NonNull final PreferencesHelper preferencesHelper, @NonNull final Clock clock, @NonNull final ContextUtils contextUtils, @NonNull final AccountRemover accountRemover, @NonNull final EventReporter eventReporter) {
        return new AccountSyncManager(context, accountsRetriever, clientChooser, accountSynchronizer, preferencesHelper, clock, contextUtils, accountRemover, eventReporter);
    }

    /**
     * The synchronizer takes both AccountsDeleter and AccountCreator, and each of those holds an
     * AccountRemover. Whether that is one remover or two depends on how the remover is provided.
     */
    @NonNull
    public AccountSynchronizer provideAccountSynchronizer(@NonNull final Context context, @NonNull final AccountDataLoader accountDataLoader, @NonNull final AccountsDeleter accountsDeleter, @NonNull final SocialRequest socialRequest, @NonNull final AccountCreator accountCreator, @NonNull final SessionCoordinator sessionCoordinator, @NonNull final AccountsRetriever accountsRetriever, @NonNull final EventReportingHelper eventReportingHelper) {
        return new AccountSynchronizer(context, accountDataLoader, accountsDeleter, socialRequest, accountCreator, sessionCoordinator, accountsRetriever, eventReportingHelper);
    }

    /**
     * AccountUpdaterFactory reaches this method through its static provideAccountUpdater on every
     * get().
     */
    @NonNull
    public AccountUpdater provideAccountUpdater(@NonNull final PreferencesStorage preferencesStorage, @NonNull final ClientChooser clientChooser, @NonNull final EventReporter eventReporter) {
        return new AccountUpdater(preferencesStorage, clientChooser, eventReporter);
    }

    /**
     * AccountsDeleterFactory resolves these three arguments from providers and calls this method
     * once per get().
     */
    @NonNull
    public AccountsDeleter provideAccountsDeleter(@NonNull final AccountRemover accountRemover, @NonNull final ClientChooser clientChooser, @NonNull final Clock clock) {
        return new AccountsDeleter(accountRemover, clientChooser, clock);
    }

    /**
     * The migration call runs on every invocation, not once per process, so migrateIfNeeded alone
     * decides each time whether any work is needed. If it throws, no retriever is built.
     */
    @NonNull
    public AccountsRetriever provideAccountsRetriever(@NonNull final AccountSyncer accountSyncer, @NonNull final SsoVersionMigrator ssoVersionMigrator) {
        // A library that was just updated first takes over the accounts the other applications
        // share, before anything reads the accounts.
        ssoVersionMigrator.migrateIfNeeded();
        // The retriever keeps only the AccountSyncer; the migrator is used solely for the call
        // above.
        return new AccountsRetriever(accountSyncer);
    }

    /**
     * LoginFlow arrives as a dagger.Lazy and is passed on unresolved, so constructing the updater
     * never builds a LoginFlow. The flow is created only when the updater first resolves the Lazy.
     */
    @NonNull
    public AccountsUpdater provideAccountsUpdater(@NonNull final AccountDataLoader accountDataLoader, @NonNull final PreferencesStorage preferencesStorage, @NonNull final CredentialsRepository credentialsRepository, @NonNull final dagger.Lazy<LoginFlow> loginFlow, @NonNull final PreferencesHelper preferencesHelper, @NonNull final EventReporter eventReporter) {
        // The constructor takes its arguments in a different order from this method's parameters:
        // loader, helper, reporter, then the lazy flow.
        return new AccountsUpdater(accountDataLoader, preferencesHelper, eventReporter, loginFlow);
    }

    /**
     * AnalyticsHelper is an input to ExperimentsConfig, LoginDataSource and TokenRequester.
     */
    @NonNull
    public AnalyticsHelper provideAnalyticsHelper(@NonNull final Context context, @NonNull final Properties properties) {
        return new AnalyticsHelper(context);
    }

    /**
     * AnalyticsTracker is the base of the reporting chain: EventReporter and DomikStatefulReporter
     * both wrap it. It takes an ExperimentsHolder, so experiments state must be buildable before
     * any event reporter.
     */
    @NonNull
    public AnalyticsTracker provideAnalyticsTracker(@NonNull final IReporterInternal reporter, @NonNull final ExperimentsHolder experimentsHolder, @NonNull final ContextUtils contextUtils) {
        return new AnalyticsTracker(reporter, experimentsHolder, contextUtils);
    }

    /**
     * AuthReporter combines three preference layers (helper, storage and cache) with
     * EventReporter, Properties and a Clock. AuthReporterFactory supplies them in exactly this
     * order.
     */
    @NonNull
    public AuthReporter provideAuthReporter(@NonNull final Context context, @NonNull final PreferencesHelper preferencesHelper, @NonNull final PreferencesStorage preferencesStorage, @NonNull final EventReporter eventReporter, @NonNull final Properties properties, @NonNull final PreferencesCache preferencesCache, @NonNull final Clock clock) {
        return new AuthReporter(context, preferencesHelper, preferencesStorage, eventReporter, properties, preferencesCache, clock);
    }

    @NonNull
    public AutoLoginAccountChooser provideAutoLoginAccountChooser(@NonNull final ClientTokenGettingInteractor clientTokenGettingInteractor, @NonNull final PreferencesHelper preferencesHelper, @NonNull final Properties properties) {
        return new AutoLoginAccountChooser(clientTokenGettingInteractor, preferencesHelper, properties);
    }

    @NonNull
    public BindPhoneProvider provideBindPhoneProvider(@NonNull final ClientChooser clientChooser, @NonNull final AccountsRetriever accountsRetriever, @NonNull final AccountRemover accountRemover) {
        return new BindPhoneProvider(clientChooser, accountsRetriever, accountRemover);
    }

    /**
     * This method takes no AccountsRetriever, so building a ClientTokenProvider here never
     * triggers the migration check.
     */
    @NonNull
    public ClientTokenProvider provideClientTokenProvider(@NonNull final PreferencesStorage preferencesStorage, @NonNull final PreferencesCache preferencesCache, @NonNull final EventReporter eventReporter) {
        return new ClientTokenProvider(preferencesStorage, preferencesCache, eventReporter);
    }

    /**
     * Each call returns a new Clock; objects built from separate calls hold separate instances.
     */
    @NonNull
    public Clock provideClock() {
        return new Clock();
    }

    /**
     * ContextUtils needs the PassportLogger, and AnalyticsTracker and AccountSyncManager take
     * ContextUtils in turn.
     */
    @NonNull
    public ContextUtils provideContextUtils(@NonNull final Context context, @NonNull final PassportLogger passportLogger) {
        return new ContextUtils(context, passportLogger);
    }

    @NonNull
    public CookieStore provideCookieStore(@NonNull final Context context, @NonNull final PreferencesHelper preferencesHelper) {
        return new CookieStore(context, preferencesHelper);
    }

    @NonNull
    public CredentialsRepository provideCredentialsRepository(@NonNull final Context context, @NonNull final Clock clock) {
        return new CredentialsRepository(context, clock);
    }

    /**
     * EventReporter only wraps the tracker, so every event it reports goes through the
     * AnalyticsTracker passed here.
     */
    @NonNull
    public EventReporter provideEventReporter(@NonNull final AnalyticsTracker analyticsTracker) {
        return new EventReporter(analyticsTracker);
    }

    /**
     * ExperimentsConfig needs a ClientChooser and a ServerDateReporter in addition to the holder,
     * the analytics helper and the clock.
     */
    @NonNull
    public ExperimentsConfig provideExperimentsConfig(@NonNull final Context context, @NonNull final ClientChooser clientChooser, @NonNull final ExperimentsHolder experimentsHolder, @NonNull final AnalyticsHelper analyticsHelper, @NonNull final ServerDateReporter serverDateReporter, @NonNull final Clock clock) {
        return new ExperimentsConfig(context, clientChooser, experimentsHolder, analyticsHelper, serverDateReporter, clock);
    }

    @NonNull
    public ExperimentsHolder provideExperimentsHolder(@NonNull final Context context, @NonNull final Clock clock) {
        return new ExperimentsHolder(context, clock);
    }

    /**
     * The schema joins the holder with the settings; AccountSharingPolicy depends on it.
     */
    @NonNull
    public ExperimentsSchema provideExperimentsSchema(@NonNull final ExperimentsHolder experimentsHolder, @NonNull final ExperimentsSettings experimentsSettings) {
        return new ExperimentsSchema(experimentsHolder, experimentsSettings);
    }

    @NonNull
    public ExperimentsSettings provideExperimentsSettings(@NonNull final Context context) {
        return new ExperimentsSettings(context);
    }

    @NonNull
    public GcmRegistrationScheduler provideGcmRegistrationScheduler(@NonNull final Context context, @NonNull final Properties properties) {
        return new GcmRegistrationScheduler(context, properties);
    }

    @NonNull
    public LoginDataSource provideLoginDataSource(@NonNull final AccountDataLoader accountDataLoader, @NonNull final EventReporter eventReporter, @NonNull final AnalyticsHelper analyticsHelper) {
        return new LoginDataSource(accountDataLoader, eventReporter, analyticsHelper);
    }

    @NonNull
    public PushSubscriptionManager providePushSubscriptionManager(@NonNull final Properties properties, @NonNull final PushTokenStorage pushTokenStorage, @NonNull final AccountsRetriever accountsRetriever, @NonNull final AccountRemover accountRemover, @NonNull final ClientChooser clientChooser) {
        // The manager's first argument is read from Properties through getPushTokenProvider(), not
        // taken from providePushTokenProvider below. Properties is also passed whole.
        return new PushSubscriptionManager(properties.getPushTokenProvider(), properties, pushTokenStorage, accountsRetriever, accountRemover, clientChooser);
    }

    @NonNull
    public PushTokenProvider providePushTokenProvider(@NonNull final Context context, @NonNull final AccountsRetriever accountsRetriever, @NonNull final EventReporter eventReporter) {
        return new PushTokenProvider(context, accountsRetriever, eventReporter);
    }

    @NonNull
    public SmsRetriever provideSmsRetriever(@NonNull final Context context) {
        return new SmsRetriever(context);
    }

    /**
     * The binder is built only from the SSO package checker and sync helper, with no account or
     * reporting objects.
     */
    @NonNull
    public SsoAccountsBinder provideSsoAccountsBinder(@NonNull final SsoPackageChecker ssoPackageChecker, @NonNull final SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        return new SsoAccountsBinder(ssoPackageChecker, ssoAccountsSyncHelper);
    }

    /**
     * TokenRequester needs both AccountDataLoader and AccountsRetriever, so building it requires
     * the loader chain and, through the retriever, the migration step.
     */
    @NonNull
    public TokenRequester provideTokenRequester(@NonNull final Context context, @NonNull final AnalyticsHelper analyticsHelper, @NonNull final AccountDataLoader accountDataLoader, @NonNull final AccountsRetriever accountsRetriever, @NonNull final ExperimentsHolder experimentsHolder) {
        return new TokenRequester(context, analyticsHelper, accountDataLoader, accountsRetriever, experimentsHolder);
    }

    /**
     * DomikStatefulReporter takes the AnalyticsTracker directly rather than the EventReporter
     * wrapper.
     */
    @NonNull
    public com.yandex.passport.internal.analytics.DomikStatefulReporter provideDomikStatefulReporter(@NonNull final AnalyticsTracker analyticsTracker) {
        return new com.yandex.passport.internal.analytics.DomikStatefulReporter(analyticsTracker);
    }
}
