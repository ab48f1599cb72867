/*
 * Supplies a FrontendClient by calling PassportEnvironmentModule.createYateamTestFrontend with a
 * ContextUtils, AnalyticsHelper and Properties taken from their providers when get() runs. The
 * constructor and create() do nothing but store the module and the three providers. The static
 * provideYateamTestFrontendClient makes the module call for every path and turns a null result
 * into an exception.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.network.parser.FrontendClient;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for FrontendClient from the PassportEnvironmentModule.
 */
public final class YateamTestFrontendClientFactory implements Factory<FrontendClient> {
  public final PassportEnvironmentModule module;

  public final Provider<ContextUtils> contextUtilsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<Properties> propertiesProvider;

  /**
   * No checks are made; a null provider only fails at the first get().
   */
  public YateamTestFrontendClientFactory(PassportEnvironmentModule module, Provider<ContextUtils> contextUtilsProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.contextUtilsProvider = contextUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public FrontendClient get() {
    // Values are fetched afresh on every call, and the module is asked each time, so this factory
    // holds no client of its own.
    return provideYateamTestFrontendClient(module, contextUtilsProvider.get(), analyticsHelperProvider.get(), propertiesProvider.get());
  }

  public static YateamTestFrontendClientFactory create(PassportEnvironmentModule module, Provider<ContextUtils> contextUtilsProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<Properties> propertiesProvider) {
    return new YateamTestFrontendClientFactory(module, contextUtilsProvider, analyticsHelperProvider, propertiesProvider);
  }

  public static FrontendClient provideYateamTestFrontendClient(PassportEnvironmentModule module, ContextUtils contextUtils, AnalyticsHelper analyticsHelper, Properties properties) {
    // requireNonNull throws a NullPointerException with this message if createYateamTestFrontend
    // returns null.
    return Objects.requireNonNull(module.createYateamTestFrontend(contextUtils, analyticsHelper, properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
