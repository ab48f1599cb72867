/*
 * Hands DataModule the five resolved dependencies to build a LoginHelper, and turns a null result
 * into an immediate NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Properties;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountFetcher;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesStorage;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for LoginHelper from DataModule and five dependencies. Each get() resolves every
 * provider again in constructor order: ClientChooser, AccountFetcher, Properties, PreferencesStorage,
 * EventReporter. Arguments are positional, so the order in create, the constructor and the module
 * call must stay the same.
 */
public final class ClientRepositoryFactory implements Factory<LoginHelper> {
  public final DataModule module;

  /**
   * The field names differ from the types they hold, so follow the generic types when rewiring:
   * this one carries the ClientChooser, which goes first to the module.
   */
  public final Provider<ClientChooser> registryProvider;

  public final Provider<AccountFetcher> settingsProvider;

  public final Provider<Properties> configProvider;

  public final Provider<PreferencesStorage> authProvider;

  public final Provider<EventReporter> socialProvider;

  public ClientRepositoryFactory(DataModule module, Provider<ClientChooser> registryProvider,
      Provider<AccountFetcher> settingsProvider, Provider<Properties> configProvider,
      Provider<PreferencesStorage> authProvider, Provider<EventReporter> socialProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.authProvider = authProvider;
    this.socialProvider = socialProvider;
  }

  @Override
  public LoginHelper get() {
    // Each call resolves all five providers left to right before the module call. Any provider
    // that throws stops the chain, and the providers after it are never asked.
    return provideClientRepository(module, registryProvider.get(), settingsProvider.get(), configProvider.get(), authProvider.get(), socialProvider.get());
  }

  public static ClientRepositoryFactory create(DataModule module,
      Provider<ClientChooser> registryProvider, Provider<AccountFetcher> settingsProvider,
      Provider<Properties> configProvider, Provider<PreferencesStorage> authProvider,
      Provider<EventReporter> socialProvider) {
    // Stores the providers without resolving them, so a cyclic or missing binding shows up only on
    // the first get().
    return new ClientRepositoryFactory(module, registryProvider, settingsProvider, configProvider, authProvider, socialProvider);
  }

  public static LoginHelper provideClientRepository(DataModule module, ClientChooser registry,
      AccountFetcher settings, Properties config, PreferencesStorage authContext,
      EventReporter eventReporter) {
    // authContext is the PreferencesStorage and eventReporter the EventReporter; swapping two
    // arguments of the same type would still compile, so keep positions aligned with the module
    // method.
    return Objects.requireNonNull(module.provideClientRepository(registry, settings, config, authContext, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
