/*
 * Builds an AccountCreator for Dagger by taking an account remover, a client chooser, a
 * preferences cache and an event reporter from their providers and passing them to
 * ApplicationModule.provideAccountCreator. get() resolves the four providers in that order on
 * every call and caches nothing itself, so any sharing of instances is up to the providers and the
 * module. The static provideAccountCreator lets callers that already hold the four objects skip
 * the providers.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountCreator;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesCache;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountCreator from the ApplicationModule.
 */
public final class AccountCreatorFactory implements Factory<AccountCreator> {
  public final ApplicationModule module;

  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  public final Provider<PreferencesCache> preferencesCacheProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public AccountCreatorFactory(ApplicationModule module, Provider<AccountRemover> accountRemoverProvider, Provider<ClientChooser> clientChooserProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.accountRemoverProvider = accountRemoverProvider;
    this.clientChooserProvider = clientChooserProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountCreator get() {
    return provideAccountCreator(module, accountRemoverProvider.get(), clientChooserProvider.get(), preferencesCacheProvider.get(), eventReporterProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor; it checks nothing.
   */
  public static AccountCreatorFactory create(ApplicationModule module, Provider<AccountRemover> accountRemoverProvider, Provider<ClientChooser> clientChooserProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<EventReporter> eventReporterProvider) {
    return new AccountCreatorFactory(module, accountRemoverProvider, clientChooserProvider, preferencesCacheProvider, eventReporterProvider);
  }

  public static AccountCreator provideAccountCreator(ApplicationModule module, AccountRemover accountRemover, ClientChooser clientChooser, PreferencesCache preferencesCache, EventReporter eventReporter) {
    // A null from the module becomes a NullPointerException with this message, so get() never
    // hands out null. Exceptions thrown by the module itself pass through unchanged.
    return Objects.requireNonNull(module.provideAccountCreator(accountRemover, clientChooser, preferencesCache, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
