/*
 * Creates a ClientTokenProvider by delegating to ApplicationModule with preferences storage, a
 * preferences cache and an event reporter, all taken from providers. get() pulls the three
 * dependencies and calls the static provide method, which can also be called directly when the
 * dependencies are already at hand. A null module result is turned into an exception.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.token.ClientTokenProvider;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesStorage;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for ClientTokenProvider from the ApplicationModule.
 */
public final class ClientTokenProviderFactory implements Factory<ClientTokenProvider> {
  public final ApplicationModule module;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<PreferencesCache> preferencesCacheProvider;

  public final Provider<EventReporter> eventReporterProvider;

  /**
   * Only stores references; none of the providers is touched until get() runs.
   */
  public ClientTokenProviderFactory(ApplicationModule module, Provider<PreferencesStorage> preferencesStorageProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public ClientTokenProvider get() {
    // Storage is resolved before the cache and the reporter, matching the parameter order of the
    // module method.
    return provideClientTokenProvider(module, preferencesStorageProvider.get(), preferencesCacheProvider.get(), eventReporterProvider.get());
  }

  public static ClientTokenProviderFactory create(ApplicationModule module, Provider<PreferencesStorage> preferencesStorageProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<EventReporter> eventReporterProvider) {
    return new ClientTokenProviderFactory(module, preferencesStorageProvider, preferencesCacheProvider, eventReporterProvider);
  }

  public static ClientTokenProvider provideClientTokenProvider(ApplicationModule module, PreferencesStorage preferencesStorage, PreferencesCache preferencesCache, EventReporter eventReporter) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null provider.
    return Objects.requireNonNull(module.provideClientTokenProvider(preferencesStorage, preferencesCache, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
