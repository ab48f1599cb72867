/*
 * Supplies AccountsUpdater instances from six dependencies. get() resolves five of them eagerly
 * and wraps the LoginFlow provider in a DoubleCheck lazy instead. It then calls
 * ApplicationModule.provideAccountsUpdater through the static provideAccountsUpdater, which
 * rejects a null result. As a result, building an AccountsUpdater never builds a LoginFlow. The
 * flow is created only when the updater first asks its Lazy for it, and the same instance is
 * reused after that.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.flow.LoginFlow;
import com.yandex.passport.internal.core.repository.CredentialsRepository;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountsUpdater from the ApplicationModule.
 */
public final class AccountsUpdaterFactory implements Factory<AccountsUpdater> {
  public final ApplicationModule module;

  public final Provider<AccountDataLoader> accountDataLoaderProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<CredentialsRepository> credentialsRepositoryProvider;

  /**
   * Never called directly by get(); it is only wrapped into a Lazy, so LoginFlow construction is
   * deferred.
   */
  public final Provider<LoginFlow> loginFlowProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public AccountsUpdaterFactory(ApplicationModule module, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<CredentialsRepository> credentialsRepositoryProvider, Provider<LoginFlow> loginFlowProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.accountDataLoaderProvider = accountDataLoaderProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.loginFlowProvider = loginFlowProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountsUpdater get() {
    // DoubleCheck.lazy memoizes the first LoginFlow it obtains from the provider, with thread-safe
    // double-checked locking. Each get() makes a new Lazy, so two AccountsUpdaters share a
    // LoginFlow only if the provider itself returns a shared one.
    return provideAccountsUpdater(module, accountDataLoaderProvider.get(), preferencesStorageProvider.get(), credentialsRepositoryProvider.get(), dagger.internal.DoubleCheck.lazy(loginFlowProvider), preferencesHelperProvider.get(), eventReporterProvider.get());
  }

  public static AccountsUpdaterFactory create(ApplicationModule module, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<CredentialsRepository> credentialsRepositoryProvider, Provider<LoginFlow> loginFlowProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<EventReporter> eventReporterProvider) {
    return new AccountsUpdaterFactory(module, accountDataLoaderProvider, preferencesStorageProvider, credentialsRepositoryProvider, loginFlowProvider, preferencesHelperProvider, eventReporterProvider);
  }

  /**
   * Takes a dagger.Lazy rather than a LoginFlow, so a caller with a ready LoginFlow must still
   * wrap it.
   */
  public static AccountsUpdater provideAccountsUpdater(ApplicationModule module, AccountDataLoader accountDataLoader, PreferencesStorage preferencesStorage, CredentialsRepository credentialsRepository, dagger.Lazy<LoginFlow> loginFlow, PreferencesHelper preferencesHelper, EventReporter eventReporter) {
    // The module passes the Lazy through unresolved; a null result from the module becomes a
    // NullPointerException with this message.
    return Objects.requireNonNull(module.provideAccountsUpdater(accountDataLoader, preferencesStorage, credentialsRepository, loginFlow, preferencesHelper, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
