/*
 * Creates a GcmRegistrationScheduler by delegating to ApplicationModule with an Android Context
 * and the Properties. get() resolves the context before the properties and calls the static
 * provide method, which throws if the module returns null.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for GcmRegistrationScheduler from the ApplicationModule.
 */
public final class GcmRegistrationSchedulerFactory implements Factory<GcmRegistrationScheduler> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Properties> propertiesProvider;

  /**
   * Holds the providers only, so constructing the factory does not touch the context or the
   * properties.
   */
  public GcmRegistrationSchedulerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public GcmRegistrationScheduler get() {
    // Each call resolves both providers and builds through the module again.
    return provideGcmRegistrationScheduler(module, contextProvider.get(), propertiesProvider.get());
  }

  public static GcmRegistrationSchedulerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<Properties> propertiesProvider) {
    return new GcmRegistrationSchedulerFactory(module, contextProvider, propertiesProvider);
  }

  public static GcmRegistrationScheduler provideGcmRegistrationScheduler(ApplicationModule module, Context context, Properties properties) {
    // A NullPointerException with this message is thrown in place of a null scheduler.
    return Objects.requireNonNull(module.provideGcmRegistrationScheduler(context, properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
