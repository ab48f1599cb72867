/*
 * Supplies AuthReporter instances. get() draws seven dependencies from providers, in the order the
 * module method declares them, and passes them with the ApplicationModule to the static
 * provideAuthReporter. That method delegates to module.provideAuthReporter and throws if the
 * module returns null. Three of the inputs are preference layers (helper, storage and cache); the
 * rest are the Context, EventReporter, Properties and Clock. No instance is kept, so each get()
 * yields an AuthReporter newly built by the module.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.report.AuthReporter;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.storage.PreferencesStorage;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AuthReporter from the ApplicationModule.
 */
public final class AuthReporterFactory implements Factory<AuthReporter> {
  /**
   * All construction goes through this module, so passing a subclass with an overridden
   * provideAuthReporter changes what get() returns.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<PreferencesStorage> preferencesStorageProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<Properties> propertiesProvider;

  public final Provider<PreferencesCache> preferencesCacheProvider;

  /**
   * The Clock comes from its own provider, so whether AuthReporter shares a clock with other
   * objects depends on how that provider was built.
   */
  public final Provider<Clock> clockProvider;

  public AuthReporterFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<EventReporter> eventReporterProvider, Provider<Properties> propertiesProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesStorageProvider = preferencesStorageProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.propertiesProvider = propertiesProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AuthReporter get() {
    // Argument order must match provideAuthReporter's parameters. The three preference types are
    // distinct, so swapping any two of them would fail to compile rather than silently mix them
    // up.
    return provideAuthReporter(module, contextProvider.get(), preferencesHelperProvider.get(), preferencesStorageProvider.get(), eventReporterProvider.get(), propertiesProvider.get(), preferencesCacheProvider.get(), clockProvider.get());
  }

  public static AuthReporterFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<EventReporter> eventReporterProvider, Provider<Properties> propertiesProvider, Provider<PreferencesCache> preferencesCacheProvider, Provider<Clock> clockProvider) {
    // Only stores the providers; none is resolved until get() is called.
    return new AuthReporterFactory(module, contextProvider, preferencesHelperProvider, preferencesStorageProvider, eventReporterProvider, propertiesProvider, preferencesCacheProvider, clockProvider);
  }

  public static AuthReporter provideAuthReporter(ApplicationModule module, Context context, PreferencesHelper preferencesHelper, PreferencesStorage preferencesStorage, EventReporter eventReporter, Properties properties, PreferencesCache preferencesCache, Clock clock) {
    // A null from the module becomes a NullPointerException with this message, so a missing
    // reporter fails at injection instead of at the first report.
    return Objects.requireNonNull(module.provideAuthReporter(context, preferencesHelper, preferencesStorage, eventReporter, properties, preferencesCache, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
