/*
 * Dagger factory for ClientTokenGettingInteractor. get draws one value from each of five
 * providers, in the constructor's parameter order, and newInstance passes them to the constructor.
 * create is a static shortcut for the constructor. No instance is kept, so each get yields a new
 * interactor, sharing state only through whatever the providers return.
 */
package com.yandex.passport.internal.core.token;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for ClientTokenGettingInteractor: each get() builds a new one from the providers.
 */
public final class ClientTokenGettingInteractorFactory implements Factory<ClientTokenGettingInteractor> {
  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<PreferencesCache> preferencesCacheProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public ClientTokenGettingInteractorFactory(Provider<PreferencesStorage> preferencesStorageProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<ClientChooser> clientChooserProvider, Provider<AccountRemover> accountRemoverProvider, Provider<EventReporter> eventReporterProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.clientChooserProvider = clientChooserProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public ClientTokenGettingInteractor get() {
    // The providers are asked in the order storage, cache, chooser, remover, reporter. If one
    // throws, the later providers are not called and no interactor is built.
    return newInstance(preferencesStorageProvider.get(), preferencesCacheProvider.get(), clientChooserProvider.get(), accountRemoverProvider.get(), eventReporterProvider.get());
  }

  public static ClientTokenGettingInteractorFactory create(Provider<PreferencesStorage> preferencesStorageProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<ClientChooser> clientChooserProvider, Provider<AccountRemover> accountRemoverProvider, Provider<EventReporter> eventReporterProvider) {
    return new ClientTokenGettingInteractorFactory(preferencesStorageProvider, preferencesCacheProvider, clientChooserProvider, accountRemoverProvider, eventReporterProvider);
  }

  /**
   * Static, so callers that already hold the values can build an interactor without providers.
   * Arguments are forwarded unchanged.
   */
  public static ClientTokenGettingInteractor newInstance(PreferencesStorage preferencesStorage, PreferencesCache preferencesCache, ClientChooser clientChooser, AccountRemover accountRemover, EventReporter eventReporter) {
    return new ClientTokenGettingInteractor(preferencesStorage, preferencesCache, clientChooser, accountRemover, eventReporter);
  }
}
