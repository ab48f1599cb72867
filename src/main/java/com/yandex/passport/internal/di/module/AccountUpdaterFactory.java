/*
 * Builds an AccountUpdater on demand. get() pulls a PreferencesStorage, a ClientChooser and an
 * EventReporter from its three providers. It hands them, with the held module, to the static
 * provideAccountUpdater, which calls ApplicationModule.provideAccountUpdater and rejects a null
 * result. Nothing is cached here, so every get() asks each provider again and returns whatever new
 * object the module builds.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.token.AccountUpdater;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesStorage;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountUpdater from the ApplicationModule.
 */
public final class AccountUpdaterFactory implements Factory<AccountUpdater> {
  /**
   * Module instance that does the construction; a subclass of ApplicationModule passed here
   * changes what get() returns.
   */
  public final ApplicationModule module;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public AccountUpdaterFactory(ApplicationModule module, Provider<PreferencesStorage> preferencesStorageProvider, Provider<ClientChooser> clientChooserProvider, Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.clientChooserProvider = clientChooserProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountUpdater get() {
    // Providers are resolved on every call, in the order the module method declares its
    // parameters, so each AccountUpdater gets whatever each provider yields at that moment.
    return provideAccountUpdater(module, preferencesStorageProvider.get(), clientChooserProvider.get(), eventReporterProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; it neither checks nor resolves the
   * providers.
   */
  public static AccountUpdaterFactory create(ApplicationModule module, Provider<PreferencesStorage> preferencesStorageProvider, Provider<ClientChooser> clientChooserProvider, Provider<EventReporter> eventReporterProvider) {
    return new AccountUpdaterFactory(module, preferencesStorageProvider, clientChooserProvider, eventReporterProvider);
  }

  public static AccountUpdater provideAccountUpdater(ApplicationModule module, PreferencesStorage preferencesStorage, ClientChooser clientChooser, EventReporter eventReporter) {
    // requireNonNull turns a null from the module into a NullPointerException with this message,
    // so a broken binding fails when it is injected rather than at first use.
    return Objects.requireNonNull(module.provideAccountUpdater(preferencesStorage, clientChooser, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
