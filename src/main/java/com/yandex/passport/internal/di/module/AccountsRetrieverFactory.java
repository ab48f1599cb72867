/*
 * Supplies AccountsRetriever instances. get() resolves an AccountSyncer and an SsoVersionMigrator
 * and calls the module through the static provideAccountsRetriever. The module runs the migrator's
 * migrateIfNeeded before it constructs the retriever, so every get() here also triggers that
 * check. A null result is rejected with a NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.account.sync.SsoVersionMigrator;
import com.yandex.passport.internal.core.accounts.AccountSyncer;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountsRetriever from the ApplicationModule.
 */
public final class AccountsRetrieverFactory implements Factory<AccountsRetriever> {
  public final ApplicationModule module;

  public final Provider<AccountSyncer> accountSyncerProvider;

  /**
   * The migrator is needed only for the module's migration call; the retriever it builds is given
   * just the AccountSyncer.
   */
  public final Provider<SsoVersionMigrator> ssoVersionMigratorProvider;

  public AccountsRetrieverFactory(ApplicationModule module, Provider<AccountSyncer> accountSyncerProvider, Provider<SsoVersionMigrator> ssoVersionMigratorProvider) {
    this.module = module;
    this.accountSyncerProvider = accountSyncerProvider;
    this.ssoVersionMigratorProvider = ssoVersionMigratorProvider;
  }

  @Override
  public AccountsRetriever get() {
    // Both providers are resolved before the module call, so the migrator already exists when the
    // migration check runs.
    return provideAccountsRetriever(module, accountSyncerProvider.get(), ssoVersionMigratorProvider.get());
  }

  public static AccountsRetrieverFactory create(ApplicationModule module, Provider<AccountSyncer> accountSyncerProvider, Provider<SsoVersionMigrator> ssoVersionMigratorProvider) {
    return new AccountsRetrieverFactory(module, accountSyncerProvider, ssoVersionMigratorProvider);
  }

  public static AccountsRetriever provideAccountsRetriever(ApplicationModule module, AccountSyncer accountSyncer, SsoVersionMigrator ssoVersionMigrator) {
    // If migrateIfNeeded throws inside the module, the exception passes through here and no
    // retriever is returned.
    return Objects.requireNonNull(module.provideAccountsRetriever(accountSyncer, ssoVersionMigrator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
