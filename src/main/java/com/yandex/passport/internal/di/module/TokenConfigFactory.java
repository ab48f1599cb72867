/*
 * Supplies a TokenConfig by resolving an AccountsRetriever and a Clock and passing them to
 * DataModule.provideTokenConfig, rejecting a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.auth.TokenConfig;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TokenConfigFactory implements Factory<TokenConfig> {
  public final DataModule module;

  /**
   * Yields the AccountsRetriever, the first module argument.
   */
  public final Provider<AccountsRetriever> configProvider;

  /**
   * Despite its name, this provider yields the Clock, which is passed second.
   */
  public final Provider<Clock> networkProvider;

  public TokenConfigFactory(DataModule module, Provider<AccountsRetriever> configProvider,
      Provider<Clock> networkProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public TokenConfig get() {
    // Both providers are resolved on every call, retriever first, and nothing is kept between
    // calls.
    return provideTokenConfig(module, configProvider.get(), networkProvider.get());
  }

  public static TokenConfigFactory create(DataModule module,
      Provider<AccountsRetriever> configProvider, Provider<Clock> networkProvider) {
    return new TokenConfigFactory(module, configProvider, networkProvider);
  }

  public static TokenConfig provideTokenConfig(DataModule module, AccountsRetriever config,
      Clock remote) {
    // A null TokenConfig becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(module.provideTokenConfig(config, remote), "Cannot return null from a non-@Nullable @Provides method");
  }
}
