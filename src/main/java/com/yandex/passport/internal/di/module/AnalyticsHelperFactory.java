/*
 * Supplies AnalyticsHelper instances. get() resolves a Context and the Properties and passes both,
 * with the ApplicationModule, to the static provideAnalyticsHelper. That method delegates to
 * module.provideAnalyticsHelper and throws a NullPointerException if the module returns null.
 * Nothing is cached, so each call yields a helper built anew by the module.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.Properties;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AnalyticsHelper from the ApplicationModule.
 */
public final class AnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Properties> propertiesProvider;

  public AnalyticsHelperFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Both providers are queried on every call, in the order the module method declares its
    // parameters.
    return provideAnalyticsHelper(module, contextProvider.get(), propertiesProvider.get());
  }

  public static AnalyticsHelperFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<Properties> propertiesProvider) {
    return new AnalyticsHelperFactory(module, contextProvider, propertiesProvider);
  }

  public static AnalyticsHelper provideAnalyticsHelper(ApplicationModule module, Context context, Properties properties) {
    // A null from the module fails here with this message instead of reaching the injected field.
    return Objects.requireNonNull(module.provideAnalyticsHelper(context, properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
