/*
 * Builds a ProviderHolder from eleven collaborators held as providers. create() accepts its
 * parameters in an order of its own and maps them onto the constructor's eleven. get() then
 * resolves each provider and passes the values, in ProviderHolder's own parameter order, straight
 * to its constructor. Unlike the module-backed factories in this package, there is no static
 * provide method and no module call, and because the result comes from new, no null check is
 * needed.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.autologin.AutoLoginAccountChooser;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.core.accounts.AccountLoginHelper;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.auth.Credentials;
import com.yandex.passport.internal.core.auth.TokenConfig;
import com.yandex.passport.internal.core.session.SessionCoordinator;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.core.token.ClientTokenProvider;
import com.yandex.passport.internal.experiments.ExperimentsSettings;
import com.yandex.passport.internal.helper.Client;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.provider.ProviderHolder;
import com.yandex.passport.internal.push.PushTokenProvider;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.util.TokenRequester;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for what the library's provider serves. The component hands it every object the
 * provider's methods may reach; the holder takes those it calls.
 */
public final class ProviderHolderFactory implements Factory<ProviderHolder> {
  public final Provider<AccountsRetriever> accountsRetrieverProvider;
  public final Provider<Properties> propertiesProvider;
  public final Provider<AutoLoginAccountChooser> autoLoginAccountChooserProvider;
  public final Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider;
  public final Provider<ClientTokenProvider> clientTokenProvider;
  /**
   * This field is declared before the account sync and account operations providers, but get()
   * passes its value after them, to match ProviderHolder's parameter order.
   */
  public final Provider<GcmRegistrationScheduler> gcmRegistrationSchedulerProvider;
  public final Provider<AccountSyncManager> accountSyncManagerProvider;
  public final Provider<AccountOperations> accountOperationsProvider;
  public final Provider<ExperimentsSettings> experimentsSettingsProvider;
  public final Provider<LoginHelper> loginHelperProvider;
  public final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * The parameter order here matches the field declarations, not create()'s order and not
   * ProviderHolder's, so callers passing arguments by position must follow this list.
   */
  public ProviderHolderFactory(Provider<AccountsRetriever> accountsRetrieverProvider, Provider<Properties> propertiesProvider,
      Provider<AutoLoginAccountChooser> autoLoginAccountChooserProvider,
      Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider, Provider<ClientTokenProvider> clientTokenProvider,
      Provider<GcmRegistrationScheduler> gcmRegistrationSchedulerProvider, Provider<AccountSyncManager> accountSyncManagerProvider,
      Provider<AccountOperations> accountOperationsProvider, Provider<ExperimentsSettings> experimentsSettingsProvider,
      Provider<LoginHelper> loginHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.propertiesProvider = propertiesProvider;
    this.autoLoginAccountChooserProvider = autoLoginAccountChooserProvider;
    this.clientTokenGettingInteractorProvider = clientTokenGettingInteractorProvider;
    this.clientTokenProvider = clientTokenProvider;
    this.gcmRegistrationSchedulerProvider = gcmRegistrationSchedulerProvider;
    this.accountSyncManagerProvider = accountSyncManagerProvider;
    this.accountOperationsProvider = accountOperationsProvider;
    this.experimentsSettingsProvider = experimentsSettingsProvider;
    this.loginHelperProvider = loginHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Each provider is resolved exactly once per call, in the order written, because Java evaluates
   * constructor arguments left to right. A provider that throws stops the build before any later
   * provider is touched. The holder is created with new, so every call returns a fresh
   * ProviderHolder unless the component caches it.
   */
  @Override
  public ProviderHolder get() {
    return new ProviderHolder(accountsRetrieverProvider.get(), propertiesProvider.get(), autoLoginAccountChooserProvider.get(),
        clientTokenGettingInteractorProvider.get(), clientTokenProvider.get(), accountSyncManagerProvider.get(),
        accountOperationsProvider.get(), gcmRegistrationSchedulerProvider.get(), experimentsSettingsProvider.get(),
        loginHelperProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Takes its parameters in its own order, starting with the module and the preferences helper,
   * and passes the providers to the constructor rearranged. When adding a dependency, update the
   * field, the constructor, get() and this forwarding call together, or the new provider never
   * reaches ProviderHolder.
   */
  public static ProviderHolderFactory create(ApplicationModule module, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<AccountsRetriever> accountsRetrieverProvider, Provider<AccountRemover> accountRemoverProvider,
      Provider<ClientChooser> clientChooserProvider, Provider<Properties> propertiesProvider, Provider<LoginHelper> loginHelperProvider,
      Provider<AutoLoginAccountChooser> autoLoginAccountChooserProvider, Provider<EventReporter> eventReporterProvider,
      Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider, Provider<ClientTokenProvider> clientTokenProvider,
      Provider<PushTokenProvider> pushTokenProvider, Provider<GcmRegistrationScheduler> gcmRegistrationSchedulerProvider,
      Provider<TokenConfig> tokenConfigProvider, Provider<Credentials> credentialsProvider, Provider<TokenRequester> tokenRequesterProvider,
      Provider<AccountLoginHelper> accountLoginHelperProvider, Provider<AccountSyncManager> accountSyncManagerProvider,
      Provider<SessionCoordinator> sessionCoordinatorProvider, Provider<AccountOperations> accountOperationsProvider,
      Provider<Client> clientProvider, Provider<ExperimentsSettings> experimentsSettingsProvider) {
    // These arguments line up with the constructor signature above, from the accounts retriever
    // first to the preferences helper last.
    return new ProviderHolderFactory(accountsRetrieverProvider, propertiesProvider, autoLoginAccountChooserProvider,
        clientTokenGettingInteractorProvider, clientTokenProvider, gcmRegistrationSchedulerProvider, accountSyncManagerProvider,
        accountOperationsProvider, experimentsSettingsProvider, loginHelperProvider, preferencesHelperProvider);
  }
}
