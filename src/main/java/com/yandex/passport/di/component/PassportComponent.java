/*
 * Builds and holds the object graph behind the account, login, token and SSO code as a Dagger
 * component. initialize wires every dependency into a Provider field, and the public getters hand
 * out what those providers return. Most providers are wrapped in DoubleCheck, so the first get()
 * creates the object and later calls on the same component return that one instance; a few getters
 * instead build a fresh object on each call. Three DelegateFactory placeholders break dependency
 * cycles and get their real providers later in initialize. The inner SubComponent caches
 * per-DomikModule routers and builds a new view model or presenter on each request, mixing its own
 * providers with the outer component's singletons.
 */
package com.yandex.passport.di.component;

import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.autologin.AutoLoginAccountChooser;
import com.yandex.passport.internal.cookie.CookieStore;
import com.yandex.passport.internal.core.accounts.AccountCreator;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountFetcher;
import com.yandex.passport.internal.core.accounts.AccountFetcherFactory;
import com.yandex.passport.internal.core.accounts.AccountHelper;
import com.yandex.passport.internal.core.accounts.AccountHelperFactory;
import com.yandex.passport.internal.core.accounts.AccountLoginHelper;
import com.yandex.passport.internal.core.accounts.AccountLoginHelperFactory;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountSyncer;
import com.yandex.passport.internal.core.accounts.AccountSyncerFactory;
import com.yandex.passport.internal.core.accounts.AccountsDeleter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.SocialRequest;
import com.yandex.passport.internal.core.flow.LoginFlow;
import com.yandex.passport.internal.core.flow.LoginFlowFactory;
import com.yandex.passport.internal.core.flow.LoginRouter;
import com.yandex.passport.internal.core.flow.LoginRouterFactory;
import com.yandex.passport.internal.core.flow.SmsRetriever;
import com.yandex.passport.internal.core.registration.AccountRegistrar;
import com.yandex.passport.internal.core.repository.AccountRepository;
import com.yandex.passport.internal.core.repository.CredentialsRepository;
import com.yandex.passport.internal.core.auth.Credentials;
import com.yandex.passport.internal.core.session.SessionCoordinator;
import com.yandex.passport.internal.core.session.SessionCoordinatorFactory;
import com.yandex.passport.internal.core.auth.Session;
import com.yandex.passport.internal.core.auth.TokenConfig;
import com.yandex.passport.internal.core.token.AccountUpdater;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractorFactory;
import com.yandex.passport.internal.core.token.ClientTokenProvider;
import com.yandex.passport.internal.data.login.LoginDataSource;
import com.yandex.passport.internal.di.module.AccountCreatorFactory;
import com.yandex.passport.internal.di.module.AccountDataLoaderFactory;
import com.yandex.passport.internal.di.module.AccountOperationsFactory;
import com.yandex.passport.internal.di.module.AccountRegistrarFactory;
import com.yandex.passport.internal.di.module.AccountRemoverFactory;
import com.yandex.passport.internal.di.module.AccountRepositoryFactory;
import com.yandex.passport.internal.di.module.AccountSharingPolicyFactory;
import com.yandex.passport.internal.di.module.AccountStoreFactory;
import com.yandex.passport.internal.di.module.AccountSyncManagerFactory;
import com.yandex.passport.internal.di.module.AccountSynchronizerFactory;
import com.yandex.passport.internal.di.module.AccountUpdaterFactory;
import com.yandex.passport.internal.di.module.AccountsDeleterFactory;
import com.yandex.passport.internal.di.module.AccountsRetrieverFactory;
import com.yandex.passport.internal.di.module.AccountsUpdaterFactory;
import com.yandex.passport.internal.di.module.AnalyticsHelperFactory;
import com.yandex.passport.internal.di.module.AnalyticsTrackerFactory;
import com.yandex.passport.internal.di.module.AnalyticsWrapperFactory;
import com.yandex.passport.internal.di.module.ApiUrlFactory;
import com.yandex.passport.internal.di.module.ApplicationModule;
import com.yandex.passport.internal.di.module.AuthModule;
import com.yandex.passport.internal.di.module.AuthReporterFactory;
import com.yandex.passport.internal.di.module.AutoLoginAccountChooserFactory;
import com.yandex.passport.internal.di.module.ProdBackendClientFactory;
import com.yandex.passport.internal.di.module.BindPhoneProviderFactory;
import com.yandex.passport.internal.di.module.RegistryFactory;
import com.yandex.passport.internal.di.module.ClientTokenProviderFactory;
import com.yandex.passport.internal.di.module.ClockFactory;
import com.yandex.passport.internal.di.module.ContextUtilsFactory;
import com.yandex.passport.internal.di.module.CookieStoreFactory;
import com.yandex.passport.internal.di.module.CredentialsFactory;
import com.yandex.passport.internal.di.module.CredentialsRepositoryFactory;
import com.yandex.passport.internal.di.module.DialogControllerFactory;
import com.yandex.passport.internal.di.module.DomikStatefulReporterFactory;
import com.yandex.passport.internal.di.module.EventReporterFactory;
import com.yandex.passport.internal.di.module.ExperimentsConfigFactory;
import com.yandex.passport.internal.di.module.ExperimentsHolderFactory;
import com.yandex.passport.internal.di.module.ExperimentsSchemaFactory;
import com.yandex.passport.internal.di.module.ExperimentsSettingsFactory;
import com.yandex.passport.internal.di.module.GcmRegistrationSchedulerFactory;
import com.yandex.passport.internal.di.module.ImageLoaderFactory;
import com.yandex.passport.internal.di.module.LoginDataSourceFactory;
import com.yandex.passport.internal.di.module.ClientRepositoryFactory;
import com.yandex.passport.internal.di.module.OAuthClientIdFactory;
import com.yandex.passport.internal.di.module.OkHttpClientFactory;
import com.yandex.passport.internal.di.module.PassportEnvironmentModule;
import com.yandex.passport.internal.di.module.ContextStorageFactory;
import com.yandex.passport.internal.di.module.ServiceFactory;
import com.yandex.passport.internal.di.module.AuthContextFactory;
import com.yandex.passport.internal.di.module.RcBackendClientFactory;
import com.yandex.passport.internal.di.module.ProdFrontendClientFactory;
import com.yandex.passport.internal.di.module.ProviderHolderFactory;
import com.yandex.passport.internal.di.module.PushSubscriptionManagerFactory;
import com.yandex.passport.internal.di.module.PushTokenProviderFactory;
import com.yandex.passport.internal.di.module.AuthStoreFactory;
import com.yandex.passport.internal.di.module.RcFrontendClientFactory;
import com.yandex.passport.internal.di.module.ResponseParserFactory;
import com.yandex.passport.internal.di.module.SessionFactory;
import com.yandex.passport.internal.di.module.SmsRetrieverFactory;
import com.yandex.passport.internal.di.module.SocialRequestFactory;
import com.yandex.passport.internal.di.module.SsoAccountsBinderFactory;
import com.yandex.passport.internal.di.module.TestBackendClientFactory;
import com.yandex.passport.internal.di.module.TestFrontendClientFactory;
import com.yandex.passport.internal.di.module.TokenConfigFactory;
import com.yandex.passport.internal.di.module.TokenRequesterFactory;
import com.yandex.passport.internal.di.module.YateamBackendClientFactory;
import com.yandex.passport.internal.di.module.YateamFrontendClientFactory;
import com.yandex.passport.internal.di.module.YateamTestBackendClientFactory;
import com.yandex.passport.internal.di.module.YateamTestFrontendClientFactory;
import com.yandex.passport.internal.dialog.DialogController;
import com.yandex.passport.internal.experiments.ExperimentsConfig;
import com.yandex.passport.internal.experiments.ExperimentsHolder;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.experiments.ExperimentsSettings;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.internal.helper.Client;
import com.yandex.passport.account.sync.ClientFactory;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.internal.helper.PassportLoggerFactory;
import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.account.sync.SessionDataFactory;
import com.yandex.passport.account.sync.SsoVersionMigrator;
import com.yandex.passport.account.sync.SsoVersionMigratorFactory;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.provider.ProviderHolder;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.internal.push2.PushSubscriptionManager;
import com.yandex.passport.internal.push.PushTokenProvider;
import com.yandex.passport.analytics.ActivityTracker;
import com.yandex.passport.analytics.ActivityTrackerFactory;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.AnalyticsWrapper;
import com.yandex.passport.analytics.AuthByTrackReporter;
import com.yandex.passport.internal.report.AuthByTrackReporterFactory;
import com.yandex.passport.internal.report.AuthReporter;
import com.yandex.passport.internal.report.ErrorReporter;
import com.yandex.passport.internal.report.ErrorReporterFactory;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.report.EventReportingHelper;
import com.yandex.passport.internal.report.EventReportingHelperFactory;
import com.yandex.passport.analytics.ServerDateReporter;
import com.yandex.passport.analytics.ServerDateReporterFactory;
import com.yandex.passport.analytics.SocialAuthReporter;
import com.yandex.passport.internal.report.SocialAuthReporterFactory;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoAccountsBinder;
import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoDataProviderFactory;
import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.internal.sso.SsoPackageCheckerFactory;
import com.yandex.passport.sso.SsoSession;
import com.yandex.passport.sso.SsoComponentFactory;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;
import com.yandex.passport.sso.sync.SsoSyncHelperFactory;
import com.yandex.passport.sso.sync.SyncCoordinator;
import com.yandex.passport.internal.sso.sync.SyncCoordinatorFactory;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;
import com.yandex.passport.internal.storage.PushTokenStorage;
import com.yandex.passport.internal.store.AccountStore;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.internal.ui.bind.BindPhoneProvider;
import com.yandex.passport.internal.ui.bind.number.BindPhoneNumberViewModel;
import com.yandex.passport.internal.ui.bind.number.BindPhoneNumberViewModelFactory;
import com.yandex.passport.domik.bindphone.BindPhoneSmsViewModel;
import com.yandex.passport.domik.bindphone.BindPhoneSmsViewModelFactory;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.internal.ui.domik.AuthRouterFactory;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.AuthTrackRouterFactory;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.internal.ui.domik.CredentialHandler;
import com.yandex.passport.internal.ui.domik.CredentialHandlerFactory;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.a.t.i.smsauth.SmsAuthViewModel;
import com.yandex.passport.core.ui.domik.captcha.CaptchaViewModel;
import com.yandex.passport.core.ui.domik.captcha.CaptchaViewModelFactory;
import com.yandex.passport.accountselector.CarouselViewModel;
import com.yandex.passport.accountselector.CarouselViewModelFactory;
import com.yandex.passport.a.t.i.chooselogin.ChooseLoginPresenter;
import com.yandex.passport.a.t.i.choosepassword.ChoosePasswordPresenter;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;
import com.yandex.passport.domik.liteRegSms.LiteRegSmsViewModel;
import com.yandex.passport.internal.ui.domik.confirm.flow.FlowHandler;
import com.yandex.passport.internal.ui.domik.confirm.prefs.PrefsHelper;
import com.yandex.passport.domik.liteRegPhone.LiteRegPhoneViewModel;
import com.yandex.passport.domik.di.CommonViewModelFactory;
import com.yandex.passport.domik.di.DomikComponent;
import com.yandex.passport.domik.di.DomikModule;
import com.yandex.passport.domik.di.DomikRouterFactory;
import com.yandex.passport.domik.di.MasterAccountsFactory;
import com.yandex.passport.domik.di.LoginPropertiesFactory;
import com.yandex.passport.domik.di.AuthViewModelFactory;
import com.yandex.passport.domik.di.LoginViewModelFactory;
import com.yandex.passport.ui.domik.AuthViewModel;
import com.yandex.passport.ui.domik.SmartLockViewModel;
import com.yandex.passport.ui.domik.SmartLockViewModelProvider;
import com.yandex.passport.lite.ui.account.LiteRegViewModel;
import com.yandex.passport.lite.ui.account.LiteTrackViewModel;
import com.yandex.passport.auth.password.PasswordAuthViewModel;
import com.yandex.passport.domik.liteReg.LiteRegController;
import com.yandex.passport.domik.liteReg.LiteRegControllerFactory;
import com.yandex.passport.ui.domik.password.PasswordCreationViewModel;
import com.yandex.passport.ui.domik.password.PasswordCreationViewModelFactory;
import com.yandex.passport.ui.domik.personalinfo.PersonalInfoViewModel;
import com.yandex.passport.turbo.domik.phonish.PhonishAuthViewModel;
import com.yandex.passport.ui.domik.phonish.RegistrationViewModel;
import com.yandex.passport.lite.ui.account.LiteRegInteractor;
import com.yandex.passport.internal.ui.domik.registration.RegistrationPhoneViewModel;
import com.yandex.passport.domik.relogin.ReloginPresenter;
import com.yandex.passport.internal.ui.domik.session.CaptchaSession;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.social.registration.SocialRegViewModel;
import com.yandex.passport.core.ui.domik.social.credentials.CredentialsViewModel;
import com.yandex.passport.core.ui.domik.social.credentials.CredentialsViewModelFactory;
import com.yandex.passport.core.ui.domik.social.chooselogin.ChooseLoginViewModel;
import com.yandex.passport.core.ui.domik.social.choosepassword.ChoosePasswordViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.phone.SocialRegPhoneViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.sms.SocialRegSmsViewModel;
import com.yandex.passport.internal.ui.domik.socialreg.start.SocialRegStartViewModel;
import com.yandex.passport.domik.viewmodel.DomikViewModel;
import com.yandex.passport.a.t.i.suggestions.SuggestedAccountsViewModel;
import com.yandex.passport.a.t.i.totp.TotpViewModel;
import com.yandex.passport.a.t.i.totp.TotpViewModelFactory;
import com.yandex.passport.turboauth.TurboAuthViewModel;
import com.yandex.passport.internal.ui.status.StatusChecker;
import com.yandex.passport.internal.util.TokenRequester;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Implements Component. The Provider fields are public and non-final: initialize assigns them, and
 * the inner SubComponent reads them through PassportComponent.this. Each component has its own set
 * of singletons, so objects from two separately built components are never shared.
 */
public final class PassportComponent implements Component {
	/**
	 * Frontend client stored under key 2 in frontendClientsProvider. Like the other four frontend
	 * client fields, it is a DoubleCheck, so the map and this field yield the same instance.
	 */
	public Provider<FrontendClient> rcFrontendClientProvider;
	public Provider<DialogController> dialogControllerProvider;
	public Provider<FrontendClient> testFrontendClientProvider;
	public Provider<ImageLoader> imageLoaderProvider;
	public Provider<FrontendClient> yateamFrontendClientProvider;
	public Provider<LoginDataSource> loginDataSourceProvider;
	public Provider<FrontendClient> yateamTestFrontendClientProvider;
	public Provider<AccountStore> accountStoreProvider;
	/**
	 * Map of the five frontend clients keyed 1 to 5: prod, rc, test, yateam and yateamTest, in
	 * that order. Its values come from the cached client providers, so every map obtained from it
	 * holds the same client objects.
	 */
	public Provider<Map<Integer, FrontendClient>> frontendClientsProvider;
	public Provider<AccountUpdater> accountUpdaterProvider;
	/**
	 * Built by RegistryFactory from the backend and frontend maps and the environment module.
	 * Within this class, only the two maps read the ten client providers and only RegistryFactory
	 * reads the maps, so other code here reaches a client through this chooser.
	 */
	public Provider<ClientChooser> clientChooserProvider;
	public Provider<CookieStore> cookieStoreProvider;
	public Provider<PreferencesHelper> preferencesHelperProvider;
	public Provider<PushTokenStorage> pushTokenStorageProvider;
	public Provider<AccountHelper> accountHelperProvider;
	public Provider<PushSubscriptionManager> pushSubscriptionManagerProvider;
	public Provider<EventReporter> eventReporterProvider;
	public Provider<ServerDateReporter> serverDateReporterProvider;
	public Provider<AccountDataLoader> accountDataLoaderProvider;
	public Provider<ExperimentsConfig> experimentsConfigProvider;
	public Provider<CredentialsRepository> credentialsRepositoryProvider;
	/**
	 * Feeds getStatefulReporter, getReporter and nearly every SubComponent view model, all of
	 * which receive this one cached DomikStatefulReporter.
	 */
	public Provider<DomikStatefulReporter> domikReporterProvider;
	public Provider<LoginRouter> loginRouterProvider;
	public Provider<BindPhoneProvider> bindPhoneProvider;
	/**
	 * Holds a DelegateFactory whose real provider is attached later in initialize; a get() before
	 * that point throws IllegalStateException.
	 */
	public Provider<AccountsUpdater> accountsUpdaterProvider;
	public Provider<AuthReporter> authReporterProvider;
	public Provider<GcmRegistrationScheduler> gcmRegistrationSchedulerProvider;
	public Provider<SsoAccountsBinder> ssoAccountsBinderProvider;
	public Provider<SmsRetriever> smsRetrieverProvider;
	public Provider<ErrorReporter> errorReporterProvider;
	public Provider<SsoPackageChecker> ssoPackageCheckerProvider;
	public Provider<ActivityTracker> activityTrackerProvider;
	public Provider<ExperimentsSettings> experimentsSettingsProvider;
	public Provider<AuthByTrackReporter> authByTrackReporterProvider;
	public Provider<ExperimentsSchema> experimentsSchemaProvider;
	public Provider<SocialAuthReporter> socialAuthReporterProvider;
	public Provider<AccountSharingPolicy> accountSharingPolicyProvider;
	public Provider<SsoSession> ssoSessionProvider;
	/**
	 * Second DelegateFactory placeholder. AccountRemoverFactory receives it before
	 * LoginFlowFactory is attached as its delegate.
	 */
	public Provider<LoginFlow> loginFlowProvider;
	public Provider<AccountRemover> accountRemoverProvider;
	/**
	 * Third DelegateFactory placeholder. AccountFetcher, AccountLoginHelper and the SSO sync
	 * helper receive it before AccountSyncerFactory is attached.
	 */
	public Provider<AccountSyncer> accountSyncerProvider;
	public Provider<AccountFetcher> accountFetcherProvider;
	public Provider<AccountLoginHelper> accountLoginHelperProvider;
	public Provider<SessionData> sessionDataProvider;
	public Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;
	public Provider<SyncCoordinator> syncCoordinatorProvider;
	/**
	 * Wraps the constructor's Context in an InstanceFactory, so get() returns that same object
	 * with no caching layer.
	 */
	public Provider<Context> contextProvider;
	public Provider<AccountCreator> accountCreatorProvider;
	public Provider<PreferencesStorage> preferencesStorageProvider;
	/**
	 * Holds the SsoBootstrapHelper built by SsoDataProviderFactory from the package checker, sync
	 * coordinator and SSO sync helper; in initialize, only SsoVersionMigratorFactory takes it.
	 */
	public Provider<SsoBootstrapHelper> ssoDataProvider;
	public Provider<PreferencesCache> preferencesCacheProvider;
	public Provider<SsoVersionMigrator> ssoVersionMigratorProvider;
	public Provider<Properties> propertiesProvider;
	public Provider<AccountsRetriever> accountsRetrieverProvider;
	public Provider<OkHttpClient> okHttpClientProvider;
	public Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider;
	public Provider<IReporterInternal> reporterProvider;
	public Provider<AccountRegistrar> accountRegistrarProvider;
	public Provider<Clock> clockProvider;
	public Provider<AccountsDeleter> accountsDeleterProvider;
	public Provider<ExperimentsHolder> experimentsHolderProvider;
	public Provider<SocialRequest> socialRequestProvider;
	public Provider<PassportLogger> passportLoggerProvider;
	/**
	 * Holds the Session that SessionFactory builds from the account remover.
	 * SessionCoordinatorFactory pairs it with the ClientChooser.
	 */
	public Provider<Session> sessionManagerProvider;
	public Provider<ContextUtils> contextUtilsProvider;
	public Provider<SessionCoordinator> sessionCoordinatorProvider;
	public Provider<AnalyticsTracker> analyticsTrackerProvider;
	public Provider<EventReportingHelper> eventReportingHelperProvider;
	public Provider<ResponseParser> responseParserProvider;
	public Provider<AccountSynchronizer> accountSynchronizerProvider;
	public Provider<AnalyticsWrapper> analyticsWrapperProvider;
	public Provider<AccountRepository> accountRepositoryProvider;
	public Provider<String> apiUrlProvider;
	/**
	 * Holds the LoginHelper that ClientRepositoryFactory builds. Many SubComponent view models
	 * take it as their first argument.
	 */
	public Provider<LoginHelper> loginHelperProvider;
	public Provider<String> oauthClientIdProvider;
	public Provider<AutoLoginAccountChooser> autoLoginAccountChooserProvider;
	/**
	 * Kept as a field, but read only while initialize builds the prod and test backend clients.
	 */
	public Provider<Map<Integer, String>> stringMapProvider;
	public Provider<ClientTokenProvider> clientTokenProvider;
	public Provider<AnalyticsHelper> analyticsHelperProvider;
	public Provider<PushTokenProvider> pushTokenProvider;
	public Provider<BackendClient> prodBackendClientProvider;
	public Provider<TokenConfig> tokenConfigProvider;
	public Provider<BackendClient> rcBackendClientProvider;
	public Provider<Credentials> credentialsProvider;
	public Provider<BackendClient> testBackendClientProvider;
	public Provider<TokenRequester> tokenRequesterProvider;
	public Provider<BackendClient> yateamBackendClientProvider;
	public Provider<AccountSyncManager> accountSyncManagerProvider;
	public Provider<BackendClient> yateamTestBackendClientProvider;
	public Provider<AccountOperations> accountOperationsProvider;
	/**
	 * Uses the same key scheme as frontendClientsProvider: in both maps, 1 is prod and 5 is
	 * yateamTest, so one integer selects a matching backend and frontend pair.
	 */
	public Provider<Map<Integer, BackendClient>> backendClientsProvider;
	public Provider<Client> clientProvider;
	public Provider<FrontendClient> prodFrontendClientProvider;
	public Provider<ProviderHolder> providerHolderProvider;
	/**
	 * The same object that propertiesProvider returns. Getters and SubComponent view models pass
	 * it directly, with no provider call.
	 */
	public final Properties properties;
	/**
	 * The same object that contextProvider returns. getContext, getKeyboard, getAuthRepository and
	 * LiteRegViewModel read it directly.
	 */
	public final Context context;

	/**
	 * Reached from Builder.build, which has already rejected a missing context, reporter or
	 * properties. The two fields are assigned before initialize wires the providers. Objects
	 * behind DoubleCheck providers are not created here; each is created on its first get().
	 */
	public PassportComponent(
			AuthModule authModuleParam, PassportEnvironmentModule passportEnvironmentModuleParam, ApplicationModule applicationModuleParam, Context contextParam, IReporterInternal reporterParam, Properties propertiesParam
	) {
		this.properties = propertiesParam;
		this.context = contextParam;
		initialize(authModuleParam, passportEnvironmentModuleParam, applicationModuleParam, contextParam, reporterParam, propertiesParam);
	}

	/**
	 * Returns a new Builder. Each build() on it creates a separate component with its own
	 * singletons.
	 */
	public static Component.ComponentBuilder builder() {
		return new Builder();
	}

	/**
	 * Getters of this shape call get() on a DoubleCheck provider. The AuthByTrackReporter is
	 * therefore created on the first call, and every later call on this component returns that
	 * same instance.
	 */
	@Override
	public AuthByTrackReporter getAuthByTrackReporter() {
		return authByTrackReporterProvider.get();
	}

	@Override
	public CredentialsRepository getCredentialsRepository() {
		return credentialsRepositoryProvider.get();
	}

	@Override
	public AccountSyncManager getAccountSyncManager() {
		return accountSyncManagerProvider.get();
	}

	@Override
	public ClientTokenGettingInteractor getClientTokenGettingInteractor() {
		return clientTokenGettingInteractorProvider.get();
	}

	@Override
	public SsoAccountsSyncHelper getSsoAccountsSyncHelper() {
		return ssoAccountsSyncHelperProvider.get();
	}

	@Override
	public SyncCoordinator getSyncCoordinator() {
		// Returns the cached SyncCoordinator. Its dependency chain leads back to LoginFlow, so it
		// is usable only after initialize has attached all three delegates, which the constructor
		// guarantees.
		return syncCoordinatorProvider.get();
	}

	@Override
	public ImageLoader getImageLoader() {
		return imageLoaderProvider.get();
	}

	@Override
	public ClientChooser getClientChooser() {
		// Returns the one ClientChooser that routes among the five backend and frontend client
		// pairs.
		return clientChooserProvider.get();
	}

	@Override
	public PushTokenProvider getPushTokenProvider() {
		return pushTokenProvider.get();
	}

	@Override
	public LoginRouter getLoginRouter() {
		return loginRouterProvider.get();
	}

	@Override
	public AccountSynchronizer getAccountSynchronizer() {
		return accountSynchronizerProvider.get();
	}

	@Override
	public AnalyticsTracker getAnalyticsTracker() {
		return analyticsTrackerProvider.get();
	}

	@Override
	public LoginFlow getLoginFlow() {
		// loginFlowProvider is a DelegateFactory, so get() forwards to the DoubleCheck attached in
		// initialize and returns its single cached LoginFlow.
		return loginFlowProvider.get();
	}

	@Override
	public PushSubscriptionManager getPushSubscriptionManager() {
		return pushSubscriptionManagerProvider.get();
	}

	@Override
	public ExperimentsSchema getExperimentsSchema() {
		return experimentsSchemaProvider.get();
	}

	@Override
	public AccountOperations getAccountOperations() {
		return accountOperationsProvider.get();
	}

	@Override
	public TokenRequester getTokenRequester() {
		return tokenRequesterProvider.get();
	}

	@Override
	public AccountsUpdater getAccountsUpdater() {
		// Like getLoginFlow, this goes through a DelegateFactory to the cached AccountsUpdater.
		return accountsUpdaterProvider.get();
	}

	@Override
	public DomikStatefulReporter getStatefulReporter() {
		// Returns the same instance as getReporter below, and the same one the SubComponent view
		// models receive.
		return domikReporterProvider.get();
	}

	@Override
	public LoginHelper getLoginHelper() {
		return loginHelperProvider.get();
	}

	@Override
	public SsoAccountsBinder getSsoAccountsBinder() {
		return ssoAccountsBinderProvider.get();
	}

	@Override
	public Context getContext() {
		// Returns the stored field rather than calling contextProvider.get(). Both give the object
		// passed to the builder.
		return context;
	}

	@Override
	public CookieStore getCookieStore() {
		return cookieStoreProvider.get();
	}

	@Override
	public DomikComponent createDomikComponent(DomikModule module) {
		// Rejects a null module up front, because SubComponent.initialize hands it to several
		// factories. Each call returns a new SubComponent, so routers and frozen experiments are
		// not shared between calls, while the outer singletons are.
		Objects.requireNonNull(module);
		return new SubComponent(module);
	}

	@Override
	public AccountsRetriever getAccountsRetriever() {
		// Returns the cached AccountsRetriever. Many providers built late in initialize depend on
		// it.
		return accountsRetrieverProvider.get();
	}

	@Override
	public PassportLogger getPassportLogger() {
		return passportLoggerProvider.get();
	}

	@Override
	public ContextUtils getContextUtils() {
		return contextUtilsProvider.get();
	}

	@Override
	public AnalyticsHelper getAnalyticsHelper() {
		return analyticsHelperProvider.get();
	}

	@Override
	public GcmRegistrationScheduler getGcmRegistrationScheduler() {
		return gcmRegistrationSchedulerProvider.get();
	}

	@Override
	public AccountDataLoader getAccountDataLoader() {
		return accountDataLoaderProvider.get();
	}

	@Override
	public ProviderHolder getProviderHolder() {
		return providerHolderProvider.get();
	}

	@Override
	public DialogController getDialogController() {
		return dialogControllerProvider.get();
	}

	@Override
	public ActivityTracker getActivityTracker() {
		return activityTrackerProvider.get();
	}

	@Override
	public SocialAuthReporter getSocialAuthReporter() {
		return socialAuthReporterProvider.get();
	}

	@Override
	public AccountRepository getAccountRepository() {
		return accountRepositoryProvider.get();
	}

	@Override
	public AccountRemover getAccountRemover() {
		// Returns the cached AccountRemover. It is built early in initialize because the fetcher,
		// login helper, creator, deleter and token code all take it.
		return accountRemoverProvider.get();
	}

	@Override
	public AccountRegistrar getAccountRegistrar() {
		return accountRegistrarProvider.get();
	}

	@Override
	public Keyboard getKeyboard() {
		// Not cached: each call wraps the stored context in a new Keyboard, so two calls never
		// return the same object. getCookieManager below behaves the same way.
		return new Keyboard(context);
	}

	@Override
	public Properties getProperties() {
		// Returns the constructor argument. getCredentialsProvider and getTokenStorage return this
		// same object.
		return properties;
	}

	/**
	 * The client credentials of each environment, which the properties hold.
	 */
	public Properties getCredentialsProvider() {
		// Returns the same Properties object as getProperties.
		return properties;
	}

	@Override
	public EventReporter getEventReporter() {
		return eventReporterProvider.get();
	}

	@Override
	public ErrorReporter getErrorReporter() {
		return errorReporterProvider.get();
	}

	@Override
	public AccountStore getAccountStore() {
		// Returns the cached AccountStore, which AccountStoreFactory builds from the accounts
		// retriever.
		return accountStoreProvider.get();
	}

	@Override
	public StatusChecker getStatusChecker() {
		// Builds a new StatusChecker on each call, but its LoginHelper and EventReporter are the
		// component's cached instances.
		return new StatusChecker(loginHelperProvider.get(), eventReporterProvider.get());
	}

	@Override
	public LoginDataSource getLoginDataSource() {
		return loginDataSourceProvider.get();
	}

	@Override
	public ExperimentsConfig getExperimentsConfig() {
		return experimentsConfigProvider.get();
	}

	@Override
	public AuthReporter getAuthReporter() {
		return authReporterProvider.get();
	}

	/**
	 * The SMS and phone number helper of the registration screens.
	 */
	public SmsRetriever getSmsCodeParser() {
		// Returns the cached SmsRetriever, the same instance that LoginFlowFactory receives.
		return smsRetrieverProvider.get();
	}

	/**
	 * Runs once, from the constructor, and must finish before any getter is used, because three
	 * providers stay DelegateFactory placeholders until their delegates are attached partway
	 * through. Assignments follow dependency order: each factory receives fields that are already
	 * assigned or are placeholders, since a field read before its assignment is still null. A
	 * second call would replace every field and drop every cached instance.
	 */
	public final void initialize(
			AuthModule authModuleParam, PassportEnvironmentModule passportEnvironmentModuleParam, ApplicationModule applicationModuleParam, Context contextParam, IReporterInternal reporterParam, Properties propertiesParam
	) {
		// Throws NullPointerException with this message for a null context. Properties and
		// reporter get the same check below; the three modules get none here.
		Objects.requireNonNull(contextParam, "instance cannot be null");
		this.contextProvider = InstanceFactory.create(contextParam);
		// Both preference providers come from the AuthModule and the context. Storage feeds
		// session data, account syncing, client tokens and the push token store. Cache feeds
		// account creation, client tokens and AuthReporter.
		this.preferencesStorageProvider = DoubleCheck.provider(AuthContextFactory.create(
				authModuleParam, contextProvider
		));
		this.preferencesCacheProvider = DoubleCheck.provider(ContextStorageFactory.create(
				authModuleParam, contextProvider
		));
		Objects.requireNonNull(propertiesParam, "instance cannot be null");
		this.propertiesProvider = InstanceFactory.create(propertiesParam);
		// One OkHttpClient serves all five backend clients and the ImageLoader, because each
		// receives this same cached provider.
		this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(
				passportEnvironmentModuleParam, propertiesProvider
		));
		Objects.requireNonNull(reporterParam, "instance cannot be null");
		this.reporterProvider = InstanceFactory.create(reporterParam);
		// One Clock per component, shared by experiments, response parsing, credentials, session
		// data, account syncing and the token config.
		this.clockProvider = DoubleCheck.provider(ClockFactory.create(applicationModuleParam));
		// The ExperimentsHolder feeds the analytics tracker, the experiments schema, the token
		// requester and the experiments config.
		this.experimentsHolderProvider = DoubleCheck.provider(ExperimentsHolderFactory.create(
				applicationModuleParam, contextProvider, clockProvider
		));
		this.passportLoggerProvider = DoubleCheck.provider(PassportLoggerFactory.create(propertiesProvider));
		this.contextUtilsProvider = DoubleCheck.provider(ContextUtilsFactory.create(
				applicationModuleParam, contextProvider, passportLoggerProvider
		));
		// Root of the reporting chain. EventReporter, DomikStatefulReporter, ErrorReporter,
		// ActivityTracker, the response parser, the analytics wrapper and several other reporters
		// are all built from this one provider, so they share one tracker.
		this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(
				applicationModuleParam, reporterProvider, experimentsHolderProvider, contextUtilsProvider
		));
		// ResponseParser and AnalyticsWrapper must exist before the clients, because each backend
		// client factory takes both.
		this.responseParserProvider = DoubleCheck.provider(ResponseParserFactory.create(
				passportEnvironmentModuleParam, analyticsTrackerProvider, clockProvider
		));
		this.analyticsWrapperProvider = DoubleCheck.provider(AnalyticsWrapperFactory.create(
				passportEnvironmentModuleParam, analyticsTrackerProvider
		));
		// The API URL and OAuth client id providers are read only by the string map built next.
		this.apiUrlProvider = DoubleCheck.provider(ApiUrlFactory.create(
				passportEnvironmentModuleParam, propertiesProvider
		));
		this.oauthClientIdProvider = DoubleCheck.provider(OAuthClientIdFactory.create(
				passportEnvironmentModuleParam
		));
		// MapFactory.builder takes the expected entry count, here 2. The builder stores providers,
		// not strings, so each string is resolved when the map provider's get() runs.
		MapFactory.Builder<Integer, String> stringMapBuilder = MapFactory.builder(2);
		// Only keys 1 and 3 are put into this map. It is passed only to ProdBackendClientFactory and
		// TestBackendClientFactory, so only those two backend clients receive apiUrlProvider and
		// oauthClientIdProvider this way.
		stringMapBuilder.put(1, apiUrlProvider);
		stringMapBuilder.put(3, oauthClientIdProvider);
		this.stringMapProvider = stringMapBuilder.build();
		// The analytics helper feeds every backend and frontend client factory, plus several
		// SubComponent view models.
		this.analyticsHelperProvider = DoubleCheck.provider(AnalyticsHelperFactory.create(
				applicationModuleParam, contextProvider, propertiesProvider
		));
		this.prodBackendClientProvider = DoubleCheck.provider(ProdBackendClientFactory.create(
				passportEnvironmentModuleParam, okHttpClientProvider, responseParserProvider, analyticsWrapperProvider, stringMapProvider, analyticsHelperProvider, contextUtilsProvider, propertiesProvider
		));
		// Unlike ProdBackendClientFactory, this factory takes no stringMapProvider; the two yateam
		// factories below also take none.
		this.rcBackendClientProvider = DoubleCheck.provider(RcBackendClientFactory.create(
				passportEnvironmentModuleParam, okHttpClientProvider, responseParserProvider, analyticsWrapperProvider, analyticsHelperProvider, contextUtilsProvider, propertiesProvider
		));
		this.testBackendClientProvider = DoubleCheck.provider(TestBackendClientFactory.create(
				passportEnvironmentModuleParam, okHttpClientProvider, responseParserProvider, analyticsWrapperProvider, stringMapProvider, analyticsHelperProvider, contextUtilsProvider, propertiesProvider
		));
		this.yateamBackendClientProvider = DoubleCheck.provider(YateamBackendClientFactory.create(
				passportEnvironmentModuleParam, okHttpClientProvider, responseParserProvider, analyticsWrapperProvider, analyticsHelperProvider, contextUtilsProvider, propertiesProvider
		));
		this.yateamTestBackendClientProvider = DoubleCheck.provider(YateamTestBackendClientFactory.create(
				passportEnvironmentModuleParam, okHttpClientProvider, responseParserProvider, analyticsWrapperProvider, analyticsHelperProvider, contextUtilsProvider, propertiesProvider
		));
		// Backend clients keyed by environment id
		MapFactory.Builder<Integer, BackendClient> backendClientsBuilder = MapFactory.builder(5);
		// Keys follow the order of the providers above: 1 prod, 2 rc, 3 test, 4 yateam, 5
		// yateamTest. The frontend map below uses the same keys.
		backendClientsBuilder.put(1, prodBackendClientProvider);
		backendClientsBuilder.put(2, rcBackendClientProvider);
		backendClientsBuilder.put(3, testBackendClientProvider);
		backendClientsBuilder.put(4, yateamBackendClientProvider);
		backendClientsBuilder.put(5, yateamTestBackendClientProvider);
		this.backendClientsProvider = backendClientsBuilder.build();
		// Unlike the backend clients, frontend clients take no HTTP client, parser or analytics
		// wrapper, only the context utilities, the analytics helper and the properties.
		this.prodFrontendClientProvider = DoubleCheck.provider(ProdFrontendClientFactory.create(
				passportEnvironmentModuleParam, contextUtilsProvider, analyticsHelperProvider, propertiesProvider
		));
		this.rcFrontendClientProvider = DoubleCheck.provider(RcFrontendClientFactory.create(
				passportEnvironmentModuleParam, contextUtilsProvider, analyticsHelperProvider, propertiesProvider
		));
		this.testFrontendClientProvider = DoubleCheck.provider(TestFrontendClientFactory.create(
				passportEnvironmentModuleParam, contextUtilsProvider, analyticsHelperProvider, propertiesProvider
		));
		this.yateamFrontendClientProvider = DoubleCheck.provider(YateamFrontendClientFactory.create(
				passportEnvironmentModuleParam, contextUtilsProvider, analyticsHelperProvider, propertiesProvider
		));
		this.yateamTestFrontendClientProvider = DoubleCheck.provider(YateamTestFrontendClientFactory.create(
				passportEnvironmentModuleParam, contextUtilsProvider, analyticsHelperProvider, propertiesProvider
		));
		// Frontend clients keyed by environment id
		MapFactory.Builder<Integer, FrontendClient> frontendClientsBuilder = MapFactory.builder(5);
		frontendClientsBuilder.put(1, prodFrontendClientProvider);
		frontendClientsBuilder.put(2, rcFrontendClientProvider);
		frontendClientsBuilder.put(3, testFrontendClientProvider);
		frontendClientsBuilder.put(4, yateamFrontendClientProvider);
		frontendClientsBuilder.put(5, yateamTestFrontendClientProvider);
		this.frontendClientsProvider = frontendClientsBuilder.build();
		// The ClientChooser is built from both map providers, so it must follow both map builds.
		this.clientChooserProvider = DoubleCheck.provider(RegistryFactory.create(
				passportEnvironmentModuleParam, backendClientsProvider, frontendClientsProvider
		));
		// ServiceFactory supplies the PreferencesHelper. It feeds account data loading, syncing,
		// the cookie store, the SSO version migrator and AuthReporter.
		this.preferencesHelperProvider = DoubleCheck.provider(ServiceFactory.create(
				authModuleParam, contextProvider
		));
		this.accountHelperProvider = DoubleCheck.provider(AccountHelperFactory.create(
				contextProvider, preferencesHelperProvider
		));
		// EventReporter wraps the shared tracker. Most account, SSO and token providers built
		// below take it.
		this.eventReporterProvider = DoubleCheck.provider(EventReporterFactory.create(
				applicationModuleParam, analyticsTrackerProvider
		));
		this.accountDataLoaderProvider = DoubleCheck.provider(AccountDataLoaderFactory.create(
				applicationModuleParam, contextProvider, accountHelperProvider, eventReporterProvider, preferencesHelperProvider, clockProvider
		));
		// Built from the context and the clock only. AccountsUpdater is its one consumer here.
		this.credentialsRepositoryProvider = DoubleCheck.provider(CredentialsRepositoryFactory.create(
				applicationModuleParam, contextProvider, clockProvider
		));
		this.loginRouterProvider = DoubleCheck.provider(LoginRouterFactory.create(
				contextProvider, clockProvider, eventReporterProvider
		));
		// Cyclic dependencies are resolved through delegate providers set further below
		this.accountsUpdaterProvider = new DelegateFactory<>();
		this.gcmRegistrationSchedulerProvider = DoubleCheck.provider(GcmRegistrationSchedulerFactory.create(
				applicationModuleParam, contextProvider, propertiesProvider
		));
		this.smsRetrieverProvider = DoubleCheck.provider(SmsRetrieverFactory.create(
				applicationModuleParam, contextProvider
		));
		this.ssoPackageCheckerProvider = DoubleCheck.provider(SsoPackageCheckerFactory.create(
				contextProvider, eventReporterProvider
		));
		this.experimentsSettingsProvider = DoubleCheck.provider(ExperimentsSettingsFactory.create(
				applicationModuleParam, contextProvider
		));
		this.experimentsSchemaProvider = DoubleCheck.provider(ExperimentsSchemaFactory.create(
				applicationModuleParam, experimentsHolderProvider, experimentsSettingsProvider
		));
		this.accountSharingPolicyProvider = DoubleCheck.provider(AccountSharingPolicyFactory.create(
				applicationModuleParam, propertiesProvider, experimentsSchemaProvider
		));
		this.ssoSessionProvider = DoubleCheck.provider(SsoComponentFactory.create(
				contextProvider, eventReporterProvider
		));
		// Placeholder for LoginFlow. LoginFlow needs AccountsUpdater and SyncCoordinator,
		// AccountsUpdater needs LoginFlow, and SyncCoordinator leads back to LoginFlow through the
		// SSO sync helper, AccountFetcher, AccountSyncer and AccountsUpdater. AccountRemover,
		// built next, also takes this placeholder.
		this.loginFlowProvider = new DelegateFactory<>();
		this.accountRemoverProvider = DoubleCheck.provider(AccountRemoverFactory.create(
				applicationModuleParam, accountDataLoaderProvider, loginFlowProvider, eventReporterProvider
		));
		// Placeholder for AccountSyncer. AccountFetcher, AccountLoginHelper and the SSO sync
		// helper need it, while AccountSyncer needs AccountCreator, which needs AccountRemover,
		// which needs LoginFlow, whose graph includes those helpers.
		this.accountSyncerProvider = new DelegateFactory<>();
		this.accountFetcherProvider = DoubleCheck.provider(AccountFetcherFactory.create(
				accountRemoverProvider, accountSyncerProvider, eventReporterProvider
		));
		this.accountLoginHelperProvider = DoubleCheck.provider(AccountLoginHelperFactory.create(
				contextProvider, accountSyncerProvider, accountRemoverProvider, eventReporterProvider
		));
		// SessionData comes from preferences storage and the clock. The SSO sync helper and
		// LoginFlow share this cached instance.
		this.sessionDataProvider = DoubleCheck.provider(SessionDataFactory.create(
				preferencesStorageProvider, clockProvider
		));
		this.ssoAccountsSyncHelperProvider = DoubleCheck.provider(SsoSyncHelperFactory.create(
				accountFetcherProvider, accountLoginHelperProvider, accountSyncerProvider, sessionDataProvider, ssoSessionProvider, accountSharingPolicyProvider, eventReporterProvider
		));
		// SyncCoordinator must be assigned before LoginFlow's delegate is attached below, because
		// LoginFlowFactory takes it.
		this.syncCoordinatorProvider = DoubleCheck.provider(SyncCoordinatorFactory.create(
				contextProvider, ssoPackageCheckerProvider, accountSharingPolicyProvider, eventReporterProvider, ssoSessionProvider, ssoAccountsSyncHelperProvider
		));
		// Delegates are attached in this order: loginFlow, accountsUpdater, accountSyncer.
		// DoubleCheck defers creating the LoginFlow to its first get(), and by then
		// accountsUpdaterProvider has its delegate too. Attaching a delegate to a DelegateFactory
		// that already has one throws, so each is attached exactly once.
		DelegateFactory.setDelegate(
				loginFlowProvider, DoubleCheck.provider(LoginFlowFactory.create(
						loginRouterProvider, accountsUpdaterProvider, gcmRegistrationSchedulerProvider, smsRetrieverProvider, syncCoordinatorProvider, sessionDataProvider
				))
		);
		DelegateFactory.setDelegate(
				accountsUpdaterProvider, DoubleCheck.provider(AccountsUpdaterFactory.create(
						applicationModuleParam, accountDataLoaderProvider, preferencesStorageProvider, credentialsRepositoryProvider, loginFlowProvider, preferencesHelperProvider, eventReporterProvider
				))
		);
		// AccountCreator is built after the first two delegates and before AccountSyncer's,
		// because AccountSyncerFactory takes it.
		this.accountCreatorProvider = DoubleCheck.provider(AccountCreatorFactory.create(
				applicationModuleParam, accountRemoverProvider, clientChooserProvider, preferencesCacheProvider, eventReporterProvider
		));
		DelegateFactory.setDelegate(
				accountSyncerProvider, DoubleCheck.provider(AccountSyncerFactory.create(
						accountDataLoaderProvider, preferencesStorageProvider, accountsUpdaterProvider, accountCreatorProvider, eventReporterProvider, clockProvider
				))
		);
		this.ssoDataProvider = DoubleCheck.provider(SsoDataProviderFactory.create(
				ssoPackageCheckerProvider, syncCoordinatorProvider, ssoAccountsSyncHelperProvider
		));
		// The SSO version migrator combines the context, the preferences helper, the SSO bootstrap
		// helper and the sharing policy. AccountsRetriever is its one consumer here.
		this.ssoVersionMigratorProvider = DoubleCheck.provider(SsoVersionMigratorFactory.create(
				contextProvider, preferencesHelperProvider, ssoDataProvider, accountSharingPolicyProvider
		));
		// AccountsRetriever depends on AccountSyncer through its delegate and on the SSO version
		// migrator. Registration, tokens, push, SSO binding and many other providers below are
		// built on top of it.
		this.accountsRetrieverProvider = DoubleCheck.provider(AccountsRetrieverFactory.create(
				applicationModuleParam, accountSyncerProvider, ssoVersionMigratorProvider
		));
		// Built from both preference providers, the ClientChooser, the remover and the event
		// reporter. Registration, auto-login, the carousel view model and ProviderHolder take it.
		this.clientTokenGettingInteractorProvider = DoubleCheck.provider(ClientTokenGettingInteractorFactory.create(
				preferencesStorageProvider, preferencesCacheProvider, clientChooserProvider, accountRemoverProvider, eventReporterProvider
		));
		this.accountRegistrarProvider = DoubleCheck.provider(AccountRegistrarFactory.create(
				applicationModuleParam, contextProvider, accountsRetrieverProvider, clientTokenGettingInteractorProvider
		));
		this.accountsDeleterProvider = DoubleCheck.provider(AccountsDeleterFactory.create(
				applicationModuleParam, accountRemoverProvider, clientChooserProvider, clockProvider
		));
		this.socialRequestProvider = DoubleCheck.provider(SocialRequestFactory.create(
				applicationModuleParam, accountRemoverProvider, clientChooserProvider
		));
		// Session and SessionCoordinator are built in sequence because the coordinator takes the
		// session.
		this.sessionManagerProvider = DoubleCheck.provider(SessionFactory.create(applicationModuleParam, accountRemoverProvider));
		this.sessionCoordinatorProvider = DoubleCheck.provider(SessionCoordinatorFactory.create(clientChooserProvider, sessionManagerProvider));
		this.eventReportingHelperProvider = DoubleCheck.provider(EventReportingHelperFactory.create(analyticsTrackerProvider));
		// AccountSynchronizer gathers the deleter, social request, creator, session coordinator
		// and retriever. AccountRepository and AccountSyncManager are built on top of it, so it
		// must come first.
		this.accountSynchronizerProvider = DoubleCheck.provider(AccountSynchronizerFactory.create(
				applicationModuleParam, contextProvider, accountDataLoaderProvider, accountsDeleterProvider, socialRequestProvider, accountCreatorProvider, sessionCoordinatorProvider, accountsRetrieverProvider, eventReportingHelperProvider
		));
		this.accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.create(
				applicationModuleParam, contextProvider, accountSynchronizerProvider
		));
		// The LoginHelper comes from ClientRepositoryFactory, which combines the chooser,
		// AccountFetcher, properties and preferences storage.
		this.loginHelperProvider = DoubleCheck.provider(ClientRepositoryFactory.create(
				applicationModuleParam, clientChooserProvider, accountFetcherProvider, propertiesProvider, preferencesStorageProvider, eventReporterProvider
		));
		this.autoLoginAccountChooserProvider = DoubleCheck.provider(AutoLoginAccountChooserFactory.create(
				applicationModuleParam, clientTokenGettingInteractorProvider, preferencesHelperProvider, propertiesProvider
		));
		this.clientTokenProvider = DoubleCheck.provider(ClientTokenProviderFactory.create(
				applicationModuleParam, preferencesStorageProvider, preferencesCacheProvider, eventReporterProvider
		));
		this.pushTokenProvider = DoubleCheck.provider(PushTokenProviderFactory.create(
				applicationModuleParam, contextProvider, accountsRetrieverProvider, eventReporterProvider
		));
		this.tokenConfigProvider = DoubleCheck.provider(TokenConfigFactory.create(
				applicationModuleParam, accountsRetrieverProvider, clockProvider
		));
		this.credentialsProvider = DoubleCheck.provider(CredentialsFactory.create(
				applicationModuleParam, accountsRetrieverProvider, accountRemoverProvider, clientChooserProvider
		));
		this.tokenRequesterProvider = DoubleCheck.provider(TokenRequesterFactory.create(
				applicationModuleParam, contextProvider, analyticsHelperProvider, accountDataLoaderProvider, accountsRetrieverProvider, experimentsHolderProvider
		));
		this.accountSyncManagerProvider = DoubleCheck.provider(AccountSyncManagerFactory.create(
				applicationModuleParam, contextProvider, accountsRetrieverProvider, clientChooserProvider, accountSynchronizerProvider, preferencesHelperProvider, clockProvider, contextUtilsProvider, accountRemoverProvider, eventReporterProvider
		));
		this.accountOperationsProvider = DoubleCheck.provider(AccountOperationsFactory.create(applicationModuleParam, clientChooserProvider, accountsRetrieverProvider));
		this.clientProvider = DoubleCheck.provider(ClientFactory.create(contextProvider, clientChooserProvider, accountsRetrieverProvider));
		// ProviderHolder receives 21 providers built above, so it must stay after all of them;
		// moving it earlier would hand it fields that are still null.
		this.providerHolderProvider = DoubleCheck.provider(ProviderHolderFactory.create(
				applicationModuleParam, preferencesHelperProvider, accountsRetrieverProvider, accountRemoverProvider, clientChooserProvider, propertiesProvider, loginHelperProvider, autoLoginAccountChooserProvider, eventReporterProvider, clientTokenGettingInteractorProvider, clientTokenProvider, pushTokenProvider, gcmRegistrationSchedulerProvider, tokenConfigProvider, credentialsProvider, tokenRequesterProvider, accountLoginHelperProvider, accountSyncManagerProvider, sessionCoordinatorProvider, accountOperationsProvider, clientProvider, experimentsSettingsProvider
		));
		this.dialogControllerProvider = DoubleCheck.provider(DialogControllerFactory.create(
				passportEnvironmentModuleParam, eventReporterProvider, contextProvider
		));
		// The ImageLoader shares the one cached OkHttpClient with the backend clients.
		this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(
				passportEnvironmentModuleParam, okHttpClientProvider
		));
		this.loginDataSourceProvider = DoubleCheck.provider(LoginDataSourceFactory.create(
				applicationModuleParam, accountDataLoaderProvider, eventReporterProvider, analyticsHelperProvider
		));
		this.accountStoreProvider = DoubleCheck.provider(AccountStoreFactory.create(applicationModuleParam, accountsRetrieverProvider));
		this.accountUpdaterProvider = DoubleCheck.provider(AccountUpdaterFactory.create(
				applicationModuleParam, preferencesStorageProvider, clientChooserProvider, eventReporterProvider
		));
		this.cookieStoreProvider = DoubleCheck.provider(CookieStoreFactory.create(
				applicationModuleParam, contextProvider, preferencesHelperProvider
		));
		// AuthStoreFactory builds the PushTokenStorage on preferences storage.
		// PushSubscriptionManager, built next, is its one consumer.
		this.pushTokenStorageProvider = DoubleCheck.provider(AuthStoreFactory.create(authModuleParam, preferencesStorageProvider));
		this.pushSubscriptionManagerProvider = DoubleCheck.provider(PushSubscriptionManagerFactory.create(
				applicationModuleParam, propertiesProvider, pushTokenStorageProvider, accountsRetrieverProvider, accountRemoverProvider, clientChooserProvider
		));
		this.serverDateReporterProvider = DoubleCheck.provider(ServerDateReporterFactory.create(analyticsTrackerProvider));
		// ExperimentsConfig takes the ServerDateReporter, so that reporter is built first.
		this.experimentsConfigProvider = DoubleCheck.provider(ExperimentsConfigFactory.create(
				applicationModuleParam, contextProvider, clientChooserProvider, experimentsHolderProvider, analyticsHelperProvider, serverDateReporterProvider, clockProvider
		));
		this.domikReporterProvider = DoubleCheck.provider(DomikStatefulReporterFactory.create(applicationModuleParam, analyticsTrackerProvider));
		this.bindPhoneProvider = DoubleCheck.provider(BindPhoneProviderFactory.create(applicationModuleParam, clientChooserProvider, accountsRetrieverProvider, accountRemoverProvider));
		this.authReporterProvider = DoubleCheck.provider(AuthReporterFactory.create(
				applicationModuleParam, contextProvider, preferencesHelperProvider, preferencesStorageProvider, eventReporterProvider, propertiesProvider, preferencesCacheProvider, clockProvider
		));
		this.ssoAccountsBinderProvider = DoubleCheck.provider(SsoAccountsBinderFactory.create(applicationModuleParam, ssoPackageCheckerProvider, ssoAccountsSyncHelperProvider));
		// These four reporters each wrap the shared tracker and take nothing from one another, so
		// their order among themselves does not matter.
		this.errorReporterProvider = DoubleCheck.provider(ErrorReporterFactory.create(analyticsTrackerProvider));
		this.activityTrackerProvider = DoubleCheck.provider(ActivityTrackerFactory.create(analyticsTrackerProvider));
		this.authByTrackReporterProvider = DoubleCheck.provider(AuthByTrackReporterFactory.create(analyticsTrackerProvider));
		this.socialAuthReporterProvider = DoubleCheck.provider(SocialAuthReporterFactory.create(analyticsTrackerProvider));
	}

	@Override
	public PreferencesHelper getPreferencesHelper() {
		// Returns the cached PreferencesHelper from ServiceFactory.
		return preferencesHelperProvider.get();
	}

	// The names the login screens reach the graph's objects by.

	public AccountsRetriever getAuthController() {
		// Returns the cached AccountsRetriever, the same one as getAccountsRetriever.
		return accountsRetrieverProvider.get();
	}

	/**
	 * Returns the same cached reporter as getStatefulReporter.
	 */
	public DomikStatefulReporter getReporter() {
		return domikReporterProvider.get();
	}

	public Keyboard getCookieManager() {
		// Delegates to getKeyboard, so it returns a new Keyboard on every call.
		return getKeyboard();
	}

	public ExperimentsSchema getChooserHelper() {
		// Returns the cached ExperimentsSchema, the same one as getExperimentsSchema.
		return experimentsSchemaProvider.get();
	}

	public Properties getTokenStorage() {
		// Returns the constructor's Properties, the same object as getProperties.
		return properties;
	}

	public ImageLoader getImageLoadingClient() {
		// Returns the same cached ImageLoader as getImageLoader and getOAuthProvider.
		return imageLoaderProvider.get();
	}

	public AccountRemover getPassportRouter() {
		// Returns the cached AccountRemover, the same one as getAccountRemover.
		return accountRemoverProvider.get();
	}

	public ClientChooser getRegistrationHelper() {
		// Returns the cached ClientChooser, the same one as getClientChooser.
		return clientChooserProvider.get();
	}

	public ImageLoader getOAuthProvider() {
		return imageLoaderProvider.get();
	}

	public AccountSyncManager getSessionStore() {
		// Delegates to getAccountSyncManager, so it returns that cached instance.
		return getAccountSyncManager();
	}

	public ContextUtils getLoginPresenter() {
		// Delegates to getContextUtils, so it returns the cached ContextUtils.
		return getContextUtils();
	}

	public com.yandex.passport.account.sync.LoginHelper getMailProvider() {
		// Delegates to getLoginHelper, so it returns the cached LoginHelper.
		return getLoginHelper();
	}

	public com.yandex.passport.internal.push2.NotificationHelper getAuthRepository() {
		// Creates a new NotificationHelper around the stored context on each call; it is not held
		// by any provider.
		return new com.yandex.passport.internal.push2.NotificationHelper(getContext());
	}

	/**
	 * One instance exists per createDomikComponent call. Its DoubleCheck providers cache routers,
	 * login properties, the credential handler and frozen experiments for the life of this object,
	 * while view models, presenters and handlers from its getters are new on every call. Outer
	 * singletons are read through PassportComponent.this, so all SubComponents of one component
	 * share them.
	 */
	public final class SubComponent implements DomikComponent {
		public Provider<CommonViewModel> commonViewModelProvider;
		public Provider<LoginProperties> loginPropertiesProvider;
		public Provider<AuthRouter> authRouterProvider;
		public Provider<DomikRouter> domikRouterProvider;
		public Provider<SocialRegRouter> socialRegRouterProvider;
		public Provider<AuthTrackRouter> authTrackRouterProvider;
		public Provider<FrozenExperiments> frozenExperimentsProvider;
		public Provider<CredentialHandler> credentialHandlerProvider;
		public Provider<LiteRegRouter> phoneConfirmHelperProvider;

		/**
		 * Calls initialize from the constructor, so all nine providers exist before any getter
		 * runs.
		 */
		public SubComponent(DomikModule module) {
			initialize(module);
		}

		@Override
		public TotpViewModel getTotpViewModel() {
			// Each call builds a new TotpViewModel. Only its arguments are shared: the DomikRouter
			// comes from this SubComponent's cache, the rest from the outer component.
			return TotpViewModelFactory.newInstance(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public CaptchaViewModel getCaptchaViewModel() {
			// The captcha view model is the only one here that takes the outer ImageLoader,
			// alongside both the DomikRouter and the AuthRouter.
			return CaptchaViewModelFactory.newInstance(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					PassportComponent.this.imageLoaderProvider.get(),
					domikRouterProvider.get(),
					authRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public LiteRegController getLiteRegController() {
			return LiteRegControllerFactory.newInstance(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					authTrackRouterProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public ChooseLoginPresenter getChooseLoginPresenter() {
			return new ChooseLoginPresenter(PassportComponent.this.clientChooserProvider.get(),
					authTrackRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public ReloginPresenter getReloginPresenter() {
			return new ReloginPresenter(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.analyticsHelperProvider.get(),
					PassportComponent.this.properties,
					authRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public PasswordCreationViewModel getPasswordCreationViewModel() {
			return PasswordCreationViewModelFactory.newInstance(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public CarouselViewModel getCarouselViewModel() {
			// Takes the raw properties field and this SubComponent's LoginProperties, which come
			// from the module passed to createDomikComponent.
			return CarouselViewModelFactory.newInstance(PassportComponent.this.properties,
					loginPropertiesProvider.get(),
					PassportComponent.this.accountsRetrieverProvider.get(),
					PassportComponent.this.accountRemoverProvider.get(),
					PassportComponent.this.clientTokenGettingInteractorProvider.get(),
					PassportComponent.this.eventReporterProvider.get());
		}

		@Override
		public DomikRouter getDomikRouter() {
			// Returns the cached DomikRouter, the same instance that the view models built by this
			// SubComponent receive.
			return domikRouterProvider.get();
		}

		@Override
		public SocialRegSmsViewModel getSocialRegSmsViewModel() {
			return new SocialRegSmsViewModel(PassportComponent.this.clientChooserProvider.get(),
					socialRegRouterProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public SocialRegStartViewModel getSocialRegStartViewModel() {
			return new SocialRegStartViewModel(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					socialRegRouterProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					PassportComponent.this.domikReporterProvider.get(),
					domikRouterProvider.get());
		}

		@Override
		public SocialRegViewModel getSocialRegViewModel() {
			return new SocialRegViewModel(PassportComponent.this.clientChooserProvider.get(),
					socialRegRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public LiteRegSmsViewModel getCaptchaHandler() {
			// Uses the LiteRegRouter held in phoneConfirmHelperProvider rather than the
			// DomikRouter.
			return new LiteRegSmsViewModel(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.loginHelperProvider.get(),
					phoneConfirmHelperProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public DomikViewModel getDomikViewModel() {
			return new DomikViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public SmartLockViewModel getSmartLockViewModel() {
			// Takes nothing from either graph; SmartLockViewModelProvider.create builds a new
			// instance on each call.
			return SmartLockViewModelProvider.create();
		}

		@Override
		public ChoosePasswordViewModel getChoosePasswordViewModel() {
			return new ChoosePasswordViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					socialRegRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public CredentialHandler getCredentialHandler() {
			return credentialHandlerProvider.get();
		}

		public final void initialize(DomikModule module) {
			// CommonViewModel comes straight from the module, and all five routers built below
			// take it: AuthRouter, DomikRouter, SocialRegRouter, AuthTrackRouter and the
			// LiteRegRouter.
			this.commonViewModelProvider = DoubleCheck.provider(CommonViewModelFactory.create(module));
			this.loginPropertiesProvider = DoubleCheck.provider(LoginPropertiesFactory.create(module));
			this.authRouterProvider = DoubleCheck.provider(AuthRouterFactory.create(this.commonViewModelProvider));
			// Built after AuthRouter and LoginProperties because it takes both, plus the outer
			// experiments schema and both reporters.
			this.domikRouterProvider = DoubleCheck.provider(
					DomikRouterFactory.create(module, this.commonViewModelProvider, PassportComponent.this.experimentsSchemaProvider, this.loginPropertiesProvider, PassportComponent.this.domikReporterProvider, PassportComponent.this.eventReporterProvider, this.authRouterProvider));
			// LoginViewModelFactory produces the SocialRegRouter. It takes the DomikRouter, so it
			// must follow it.
			this.socialRegRouterProvider = DoubleCheck.provider(
					LoginViewModelFactory.create(module, this.commonViewModelProvider, PassportComponent.this.experimentsSchemaProvider, this.domikRouterProvider));
			this.authTrackRouterProvider = DoubleCheck.provider(
					AuthTrackRouterFactory.create(this.commonViewModelProvider, PassportComponent.this.experimentsSchemaProvider));
			// MasterAccountsFactory produces the FrozenExperiments from the module.
			// CredentialHandler, built next, takes it.
			this.frozenExperimentsProvider = DoubleCheck.provider(MasterAccountsFactory.create(module));
			this.credentialHandlerProvider = DoubleCheck.provider(CredentialHandlerFactory.create(this.frozenExperimentsProvider));
			// AuthViewModelFactory yields the LiteRegRouter held here. LiteRegSmsViewModel,
			// LiteRegPhoneViewModel, LiteRegViewModel, PrefsHelper and FlowHandler take it.
			this.phoneConfirmHelperProvider = DoubleCheck.provider(
					AuthViewModelFactory.create(module, this.commonViewModelProvider, this.domikRouterProvider, PassportComponent.this.experimentsSchemaProvider));
		}

		@Override
		public AuthTrackRouter getAuthTrackRouter() {
			return authTrackRouterProvider.get();
		}

		@Override
		public PersonalInfoViewModel getPersonalInfoViewModel() {
			return new PersonalInfoViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					domikRouterProvider.get(),
					authTrackRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get(),
					PassportComponent.this.contextUtilsProvider.get());
		}

		@Override
		public LiteRegPhoneViewModel getProfileLoader() {
			return new LiteRegPhoneViewModel(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.loginHelperProvider.get(),
					phoneConfirmHelperProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public RegistrationViewModel getRegistrationViewModel() {
			return new RegistrationViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					domikRouterProvider.get(),
					authTrackRouterProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public FrozenExperiments getFrozenExperiments() {
			return frozenExperimentsProvider.get();
		}

		@Override
		public TurboAuthViewModel getTurboAuthViewModel() {
			// Takes three routers at once: AuthRouter, AuthTrackRouter and DomikRouter, all from
			// this SubComponent's cache.
			return new TurboAuthViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.analyticsHelperProvider.get(),
					PassportComponent.this.properties,
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.domikReporterProvider.get(),
					authRouterProvider.get(),
					authTrackRouterProvider.get(),
					domikRouterProvider.get());
		}

		@Override
		public PrefsHelper getPrefsHelper() {
			return new PrefsHelper(PassportComponent.this.loginHelperProvider.get(),
					phoneConfirmHelperProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public CredentialsViewModel getCredentialsViewModel() {
			return CredentialsViewModelFactory.newInstance(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.loginHelperProvider.get(),
					socialRegRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public LiteRegViewModel getLiteRegViewModel() {
			// Besides the routers, it takes the outer Clock and the raw context field rather than
			// the ContextUtils.
			return new LiteRegViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.clockProvider.get(),
					phoneConfirmHelperProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.context,
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public LiteTrackViewModel getLiteTrackViewModel() {
			return new LiteTrackViewModel(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.analyticsHelperProvider.get(),
					PassportComponent.this.properties,
					authRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public PhonishAuthViewModel getPhoneConfirmationPresenter() {
			return new PhonishAuthViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public SuggestedAccountsViewModel getSuggestedAccountsViewModel() {
			// Calls getAuthViewModel, so each SuggestedAccountsViewModel gets its own new
			// AuthViewModel, not one shared with other callers.
			return new SuggestedAccountsViewModel(domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get(),
					PassportComponent.this.loginHelperProvider.get(),
					authTrackRouterProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					getAuthViewModel());
		}

		@Override
		public PasswordAuthViewModel getPasswordAuthViewModel() {
			return new PasswordAuthViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.analyticsHelperProvider.get(),
					PassportComponent.this.properties,
					PassportComponent.this.domikReporterProvider.get(),
					domikRouterProvider.get(),
					authTrackRouterProvider.get(),
					authRouterProvider.get());
		}

		@Override
		public RegistrationPhoneViewModel getRegistrationPhoneViewModel() {
			return new RegistrationPhoneViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.domikReporterProvider.get(),
					authTrackRouterProvider.get());
		}

		@Override
		public CaptchaSession getCaptchaSession() {
			return new CaptchaSession(domikRouterProvider.get(),
					PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public BindPhoneNumberViewModel getBindPhoneNumberViewModel() {
			// Both bind-phone view models take the outer BindPhoneProvider, built from the
			// chooser, the retriever and the remover.
			return BindPhoneNumberViewModelFactory.newInstance(PassportComponent.this.bindPhoneProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public AuthViewModel getAuthViewModel() {
			return new AuthViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.analyticsHelperProvider.get(),
					PassportComponent.this.properties,
					PassportComponent.this.domikReporterProvider.get(),
					domikRouterProvider.get(),
					authTrackRouterProvider.get(),
					authRouterProvider.get());
		}

		@Override
		public com.yandex.passport.turbo.domik.TurboAuthViewModel getPhoneEntryViewModel() {
			// Builds the TurboAuthViewModel from the turbo.domik package, a different class from
			// the one getTurboAuthViewModel returns, with a shorter argument list.
			return new com.yandex.passport.turbo.domik.TurboAuthViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					domikRouterProvider.get(),
					authTrackRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get(),
					PassportComponent.this.contextUtilsProvider.get());
		}

		@Override
		public ChooseLoginViewModel getChooseLoginViewModel() {
			return new ChooseLoginViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public ChoosePasswordPresenter getChoosePasswordPresenter() {
			return new ChoosePasswordPresenter(PassportComponent.this.loginHelperProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public FlowHandler getFlowHandler() {
			return new FlowHandler(PassportComponent.this.loginHelperProvider.get(),
					phoneConfirmHelperProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public SocialRegRouter getSocialRegRouter() {
			return socialRegRouterProvider.get();
		}

		@Override
		public LiteRegInteractor getLiteRegInteractor() {
			return new LiteRegInteractor(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.analyticsHelperProvider.get(),
					PassportComponent.this.properties,
					PassportComponent.this.domikReporterProvider.get(),
					domikRouterProvider.get(),
					authTrackRouterProvider.get(),
					authRouterProvider.get());
		}

		@Override
		public SocialRegPhoneViewModel getSocialRegPhoneViewModel() {
			return new SocialRegPhoneViewModel(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					socialRegRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public BindPhoneSmsViewModel getBindPhoneSmsViewModel() {
			return BindPhoneSmsViewModelFactory.newInstance(PassportComponent.this.bindPhoneProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		@Override
		public SmsAuthViewModel getAccountInfo() {
			// Builds a new SmsAuthViewModel per call, from the chooser, the LoginHelper, the
			// DomikRouter, the context utilities and the stateful reporter.
			return new SmsAuthViewModel(PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.loginHelperProvider.get(),
					domikRouterProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.domikReporterProvider.get());
		}

		// The names the login screens reach the run's objects by.

		@Override
		public DomikRouter getTrackCoordinator() {
			// Returns the same cached DomikRouter as getDomikRouter.
			return getDomikRouter();
		}

		@Override
		public FrozenExperiments getAccountHelper() {
			// Returns the cached FrozenExperiments from MasterAccountsFactory.
			return getFrozenExperiments();
		}

		@Override
		public CredentialHandler getLayoutProvider() {
			// Returns the cached CredentialHandler.
			return getCredentialHandler();
		}

		public AuthTrackRouter getTokenRefresher() {
			// Returns the cached AuthTrackRouter, the same one as getRegRouter.
			return getAuthTrackRouter();
		}

		public AuthViewModel getLoginRouter() {
			// Delegates to getAuthViewModel, so each call yields a new AuthViewModel.
			return getAuthViewModel();
		}

		public com.yandex.passport.auth.password.PasswordAuthViewModel getPasswordViewModel() {
			// Builds the same class with the same arguments as getPasswordAuthViewModel, as a
			// separate new instance on each call.
			return new com.yandex.passport.auth.password.PasswordAuthViewModel(PassportComponent.this.loginHelperProvider.get(),
					PassportComponent.this.eventReporterProvider.get(),
					PassportComponent.this.clientChooserProvider.get(),
					PassportComponent.this.experimentsSchemaProvider.get(),
					PassportComponent.this.contextUtilsProvider.get(),
					PassportComponent.this.analyticsHelperProvider.get(),
					PassportComponent.this.properties,
					PassportComponent.this.domikReporterProvider.get(),
					domikRouterProvider.get(),
					authTrackRouterProvider.get(),
					authRouterProvider.get());
		}

		public TotpViewModel getAccountRepository() {
			// Delegates to getTotpViewModel, so each call yields a new TotpViewModel.
			return getTotpViewModel();
		}

		@Override
		public ReloginPresenter getBindingController() {
			// Delegates to getReloginPresenter, which builds a new ReloginPresenter each time.
			return getReloginPresenter();
		}

		public CarouselViewModel getSocialCoordinator() {
			// Delegates to getCarouselViewModel, so each call yields a new CarouselViewModel.
			return getCarouselViewModel();
		}

		public SmartLockViewModel getAuthRequestFactory() {
			// Delegates to getSmartLockViewModel, so each call yields a new SmartLockViewModel.
			return getSmartLockViewModel();
		}

		@Override
		public TurboAuthViewModel getCredentialLoader() {
			// Delegates to getTurboAuthViewModel, the turboauth package class, as a new instance.
			return getTurboAuthViewModel();
		}

		// The names the registration screens reach the run's objects by.

		public ChooseLoginPresenter getLoginCoordinator() {
			// Delegates to getChooseLoginPresenter, so each call yields a new presenter.
			return getChooseLoginPresenter();
		}

		public ChoosePasswordPresenter getPasswordPresenter() {
			return getChoosePasswordPresenter();
		}

		public com.yandex.passport.turbo.domik.TurboAuthViewModel getProfileRouter() {
			// Delegates to getPhoneEntryViewModel, so it returns the turbo.domik
			// TurboAuthViewModel.
			return getPhoneEntryViewModel();
		}

		public PhonishAuthViewModel getStatusHelper() {
			// Delegates to getPhoneConfirmationPresenter, which builds a new PhonishAuthViewModel.
			return getPhoneConfirmationPresenter();
		}

		public LiteTrackViewModel getSmsHelper() {
			return getLiteTrackViewModel();
		}

		public LiteRegViewModel getPasswordHelper() {
			// Delegates to getLiteRegViewModel, so each call yields a new LiteRegViewModel.
			return getLiteRegViewModel();
		}

		public LiteRegInteractor getLinkHelper() {
			// Delegates to getLiteRegInteractor, so each call yields a new LiteRegInteractor.
			return getLiteRegInteractor();
		}

		public PasswordCreationViewModel getPasswordChecker() {
			return getPasswordCreationViewModel();
		}

		public AuthTrackRouter getRegRouter() {
			// Returns the cached AuthTrackRouter, the same one as getTokenRefresher.
			return getAuthTrackRouter();
		}

		@Override
		public SocialRegSmsViewModel getSessionProvider() {
			// Delegates to getSocialRegSmsViewModel, so each call yields a new
			// SocialRegSmsViewModel.
			return getSocialRegSmsViewModel();
		}

		@Override
		public SocialRegStartViewModel getMailChooser() {
			return getSocialRegStartViewModel();
		}

		@Override
		public SocialRegPhoneViewModel getSecurityHelper() {
			return getSocialRegPhoneViewModel();
		}

		public SocialRegRouter getEventHelper() {
			// Returns the cached SocialRegRouter, the same one as getSocialRegRouter.
			return getSocialRegRouter();
		}

		public ChooseLoginViewModel getSocialRouter() {
			// Delegates to getChooseLoginViewModel, so each call yields a new
			// ChooseLoginViewModel.
			return getChooseLoginViewModel();
		}

		public ChoosePasswordViewModel getEventLogger() {
			return getChoosePasswordViewModel();
		}
	}

	/**
	 * Collects the three required inputs through its setters. The two module fields start null,
	 * and build fills in defaults.
	 */
	public static final class Builder implements Component.ComponentBuilder {
		public Context context;
		public IReporterInternal reporter;
		public Properties properties;
		public PassportEnvironmentModule environmentModule;
		public ApplicationModule applicationModule;

		public Builder() {
		}

		@Override
		public Component build() {
			// Each check throws IllegalStateException naming the class when the value was never
			// set. The setters already reject null, so only a skipped setter call fails here.
			Preconditions.checkBuilderRequirement(context, Context.class);
			Preconditions.checkBuilderRequirement(reporter, IReporterInternal.class);
			Preconditions.checkBuilderRequirement(properties, Properties.class);
			// The default modules are stored back into the fields, so a second build() on the same
			// Builder reuses them while still creating a new component with its own singletons.
			if (environmentModule == null) {
				this.environmentModule = new PassportEnvironmentModule();
			}
			if (applicationModule == null) {
				this.applicationModule = new ApplicationModule();
			}
			// The AuthModule is a new instance on every build.
			return new PassportComponent(new AuthModule(), environmentModule, applicationModule, context, reporter, properties);
		}

		@Override
		public PassportComponent.Builder setContext(Context context) {
			// Fails at once with NullPointerException instead of deferring the failure to build(),
			// and returns this so calls can be chained.
			Objects.requireNonNull(context);
			this.context = context;
			return this;
		}

		@Override
		public PassportComponent.Builder setReporter(IReporterInternal reporter) {
			Objects.requireNonNull(reporter);
			this.reporter = reporter;
			return this;
		}

		@Override
		public PassportComponent.Builder setProperties(Properties properties) {
			Objects.requireNonNull(properties);
			this.properties = properties;
			return this;
		}
	}
}
