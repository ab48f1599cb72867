/*
 * Dependency-injection factory for AccountSyncer. The constructor and create store six providers,
 * and get() draws one value from each and hands them to newInstance. Every get() builds a new
 * AccountSyncer; whether its collaborators are shared depends on what the providers return.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.storage.PreferencesStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for AccountSyncer: each get() builds a new one from the providers.
 */
public final class AccountSyncerFactory implements Factory<AccountSyncer> {
  public final Provider<AccountDataLoader> accountDataLoaderProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<AccountsUpdater> accountsUpdaterProvider;

  public final Provider<AccountCreator> accountCreatorProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<Clock> clockProvider;

  public AccountSyncerFactory(Provider<AccountDataLoader> accountDataLoaderProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<AccountsUpdater> accountsUpdaterProvider, Provider<AccountCreator> accountCreatorProvider, Provider<EventReporter> eventReporterProvider, Provider<Clock> clockProvider) {
    this.accountDataLoaderProvider = accountDataLoaderProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.accountsUpdaterProvider = accountsUpdaterProvider;
    this.accountCreatorProvider = accountCreatorProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccountSyncer get() {
    // Argument order follows the AccountSyncer constructor: data loader, storage, updater,
    // creator, reporter, clock. The providers are queried in that order on each call.
    return newInstance(accountDataLoaderProvider.get(), preferencesStorageProvider.get(), accountsUpdaterProvider.get(), accountCreatorProvider.get(), eventReporterProvider.get(), clockProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called.
   */
  public static AccountSyncerFactory create(Provider<AccountDataLoader> accountDataLoaderProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<AccountsUpdater> accountsUpdaterProvider, Provider<AccountCreator> accountCreatorProvider, Provider<EventReporter> eventReporterProvider, Provider<Clock> clockProvider) {
    return new AccountSyncerFactory(accountDataLoaderProvider, preferencesStorageProvider, accountsUpdaterProvider, accountCreatorProvider, eventReporterProvider, clockProvider);
  }

  /**
   * Builds directly from ready dependencies without providers; get() goes through here too, so
   * both paths construct the same way.
   */
  public static AccountSyncer newInstance(AccountDataLoader accountDataLoader, PreferencesStorage preferencesStorage, AccountsUpdater accountsUpdater, AccountCreator accountCreator, EventReporter eventReporter, Clock clock) {
    return new AccountSyncer(accountDataLoader, preferencesStorage, accountsUpdater, accountCreator, eventReporter, clock);
  }
}
