/*
 * Builds Credentials for the graph by resolving an AccountsRetriever, an AccountRemover and a
 * ClientChooser and handing them to DataModule.provideCredentials. Providers are resolved again on
 * every get() and nothing is cached, and a null result from the module is turned into a
 * NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.auth.Credentials;
import com.yandex.passport.internal.network.parser.ClientChooser;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CredentialsFactory implements Factory<Credentials> {
  public final DataModule module;

  /**
   * Despite the name, this provider yields the AccountsRetriever, the first module argument.
   */
  public final Provider<AccountsRetriever> configProvider;

  /**
   * Yields the AccountRemover, passed second.
   */
  public final Provider<AccountRemover> sessionProvider;

  public final Provider<ClientChooser> registryProvider;

  public CredentialsFactory(DataModule module, Provider<AccountsRetriever> configProvider,
      Provider<AccountRemover> sessionProvider, Provider<ClientChooser> registryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public Credentials get() {
    // The three providers are resolved in argument order: retriever, remover, chooser. An
    // exception from one leaves the later ones unresolved.
    return provideCredentials(module, configProvider.get(), sessionProvider.get(), registryProvider.get());
  }

  public static CredentialsFactory create(DataModule module,
      Provider<AccountsRetriever> configProvider, Provider<AccountRemover> sessionProvider,
      Provider<ClientChooser> registryProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new CredentialsFactory(module, configProvider, sessionProvider, registryProvider);
  }

  public static Credentials provideCredentials(DataModule module, AccountsRetriever config,
      AccountRemover session, ClientChooser registry) {
    // requireNonNull ensures a null Credentials never reaches injected code; it throws a
    // NullPointerException with this message instead.
    return Objects.requireNonNull(module.provideCredentials(config, session, registry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
