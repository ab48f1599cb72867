/*
 * Builds an AccountStore for Dagger by passing an accounts retriever from its provider to
 * ApplicationModule.provideAccountStore. Each get() looks the retriever up again and calls the
 * module again, storing nothing between calls.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.store.AccountStore;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountStore from the ApplicationModule.
 */
public final class AccountStoreFactory implements Factory<AccountStore> {
  public final ApplicationModule module;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public AccountStoreFactory(ApplicationModule module, Provider<AccountsRetriever> accountsRetrieverProvider) {
    this.module = module;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
  }

  @Override
  public AccountStore get() {
    return provideAccountStore(module, accountsRetrieverProvider.get());
  }

  public static AccountStoreFactory create(ApplicationModule module, Provider<AccountsRetriever> accountsRetrieverProvider) {
    return new AccountStoreFactory(module, accountsRetrieverProvider);
  }

  public static AccountStore provideAccountStore(ApplicationModule module, AccountsRetriever accountsRetriever) {
    // If the module returns null, requireNonNull throws NullPointerException with this message, so
    // get() never returns null. Exceptions from the module or the provider pass through.
    return Objects.requireNonNull(module.provideAccountStore(accountsRetriever), "Cannot return null from a non-@Nullable @Provides method");
  }
}
