/*
 * Dependency-injection factory for AccountLoginHelper. The constructor and create only store four
 * providers, and get() asks each provider for a value and builds a fresh helper through
 * newInstance. No instance is cached, so every get() returns a new helper.
 */
package com.yandex.passport.internal.core.accounts;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for AccountLoginHelper: each get() builds a new one from the providers.
 */
public final class AccountLoginHelperFactory implements Factory<AccountLoginHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountSyncer> accountSyncerProvider;

  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public AccountLoginHelperFactory(Provider<Context> contextProvider, Provider<AccountSyncer> accountSyncerProvider, Provider<AccountRemover> accountRemoverProvider, Provider<EventReporter> eventReporterProvider) {
    this.contextProvider = contextProvider;
    this.accountSyncerProvider = accountSyncerProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountLoginHelper get() {
    // Provider order matches the AccountLoginHelper constructor: context, syncer, remover,
    // reporter. Each provider is queried again on every call.
    return newInstance(contextProvider.get(), accountSyncerProvider.get(), accountRemoverProvider.get(), eventReporterProvider.get());
  }

  public static AccountLoginHelperFactory create(Provider<Context> contextProvider, Provider<AccountSyncer> accountSyncerProvider, Provider<AccountRemover> accountRemoverProvider, Provider<EventReporter> eventReporterProvider) {
    return new AccountLoginHelperFactory(contextProvider, accountSyncerProvider, accountRemoverProvider, eventReporterProvider);
  }

  /**
   * Lets code that already holds the four dependencies build a helper without providers; get()
   * goes through here too, so both paths build the same way.
   */
  public static AccountLoginHelper newInstance(Context context, AccountSyncer accountSyncer, AccountRemover accountRemover, EventReporter eventReporter) {
    return new AccountLoginHelper(context, accountSyncer, accountRemover, eventReporter);
  }
}
