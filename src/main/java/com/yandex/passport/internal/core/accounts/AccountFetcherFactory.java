/*
 * Dependency-injection factory: create and the constructor keep the three providers, and each
 * get() pulls a current value from every provider and passes them to newInstance. Nothing is
 * cached, so every get() yields a distinct AccountFetcher.
 */
package com.yandex.passport.internal.core.accounts;

import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for AccountFetcher: each get() builds a new one from the providers.
 */
public final class AccountFetcherFactory implements Factory<AccountFetcher> {
  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<AccountSyncer> accountSyncerProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public AccountFetcherFactory(Provider<AccountRemover> accountRemoverProvider, Provider<AccountSyncer> accountSyncerProvider, Provider<EventReporter> eventReporterProvider) {
    this.accountRemoverProvider = accountRemoverProvider;
    this.accountSyncerProvider = accountSyncerProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountFetcher get() {
    // The providers are queried on each call, in the order of the constructor's arguments.
    return newInstance(accountRemoverProvider.get(), accountSyncerProvider.get(), eventReporterProvider.get());
  }

  public static AccountFetcherFactory create(Provider<AccountRemover> accountRemoverProvider, Provider<AccountSyncer> accountSyncerProvider, Provider<EventReporter> eventReporterProvider) {
    return new AccountFetcherFactory(accountRemoverProvider, accountSyncerProvider, eventReporterProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build an AccountFetcher without
   * providers; get() goes through here as well.
   */
  public static AccountFetcher newInstance(AccountRemover accountRemover, AccountSyncer accountSyncer, EventReporter eventReporter) {
    return new AccountFetcher(accountRemover, accountSyncer, eventReporter);
  }
}
