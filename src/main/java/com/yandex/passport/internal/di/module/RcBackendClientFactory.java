/*
 * Builds the BackendClient returned by the module's createRcProxyApi from an HTTP client, a
 * response parser, analytics objects, context utilities and properties. get() resolves all six
 * providers in field order and passes them to the static provideRcBackendClient, which adds only a
 * null check. It mirrors the Prod and Test backend factories but takes no Integer-to-String map,
 * so its constructor and create() have seven parameters instead of eight.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsWrapper;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.network.ResponseParser;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for BackendClient from the PassportEnvironmentModule.
 */
public final class RcBackendClientFactory implements Factory<BackendClient> {
  public final PassportEnvironmentModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<ResponseParser> responseParserProvider;

  public final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ContextUtils> contextUtilsProvider;

  public final Provider<Properties> propertiesProvider;

  /**
   * Stores the providers untouched; nothing is resolved until get() is called, so building this
   * factory calls none of the collaborators.
   */
  public RcBackendClientFactory(PassportEnvironmentModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ContextUtils> contextUtilsProvider, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.responseParserProvider = responseParserProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.contextUtilsProvider = contextUtilsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  /**
   * Providers are asked in argument order, OkHttpClient first and Properties last. Each call
   * reruns the binding and may return a new client.
   */
  @Override
  public BackendClient get() {
    return provideRcBackendClient(module, okHttpClientProvider.get(), responseParserProvider.get(), analyticsWrapperProvider.get(), analyticsHelperProvider.get(), contextUtilsProvider.get(), propertiesProvider.get());
  }

  public static RcBackendClientFactory create(PassportEnvironmentModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ContextUtils> contextUtilsProvider, Provider<Properties> propertiesProvider) {
    return new RcBackendClientFactory(module, okHttpClientProvider, responseParserProvider, analyticsWrapperProvider, analyticsHelperProvider, contextUtilsProvider, propertiesProvider);
  }

  /**
   * A null from createRcProxyApi fails here with NullPointerException and the fixed message
   * instead of reaching the BackendClient's users.
   */
  public static BackendClient provideRcBackendClient(PassportEnvironmentModule module, OkHttpClient okHttpClient, ResponseParser responseParser, AnalyticsWrapper analyticsWrapper, AnalyticsHelper analyticsHelper, ContextUtils contextUtils, Properties properties) {
    return Objects.requireNonNull(module.createRcProxyApi(okHttpClient, responseParser, analyticsWrapper, analyticsHelper, contextUtils, properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
