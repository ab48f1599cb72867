/*
 * Builds an AccountRepository for Dagger from a Context and an AccountSynchronizer, passed from
 * their providers to ApplicationModule.provideAccountRepository. Each get() looks up both
 * providers again and calls the module afresh; nothing is stored between calls.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.repository.AccountRepository;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountRepository from the ApplicationModule.
 */
public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AccountSynchronizer> accountSynchronizerProvider;

  public AccountRepositoryFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountSynchronizer> accountSynchronizerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountSynchronizerProvider = accountSynchronizerProvider;
  }

  @Override
  public AccountRepository get() {
    // The Context is resolved before the synchronizer; if either provider throws, the call stops
    // before the module runs.
    return provideAccountRepository(module, contextProvider.get(), accountSynchronizerProvider.get());
  }

  public static AccountRepositoryFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountSynchronizer> accountSynchronizerProvider) {
    return new AccountRepositoryFactory(module, contextProvider, accountSynchronizerProvider);
  }

  public static AccountRepository provideAccountRepository(ApplicationModule module, Context context, AccountSynchronizer accountSynchronizer) {
    // Turns a null from the module into a NullPointerException with this message.
    return Objects.requireNonNull(module.provideAccountRepository(context, accountSynchronizer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
