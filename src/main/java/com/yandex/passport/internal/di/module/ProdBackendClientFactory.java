/*
 * Assembles the BackendClient returned by the module's createProdProxyApi from seven collaborators
 * and the environment module. The factory holds only providers, so nothing is resolved until get()
 * runs. Each get() asks every provider once, left to right in argument order, and then runs the
 * binding again, so repeated calls can yield distinct clients unless the component adds scoping.
 * The static provideProdBackendClient carries the actual binding and can be called without a
 * factory instance.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsWrapper;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.network.ResponseParser;
import dagger.internal.Factory;
import java.util.Map;
import java.util.Objects;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for BackendClient from the PassportEnvironmentModule.
 */
public final class ProdBackendClientFactory implements Factory<BackendClient> {
  public final PassportEnvironmentModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<ResponseParser> responseParserProvider;

  public final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  /**
   * Supplies a map from Integer keys to String values that is passed straight through to
   * createProdProxyApi; this factory neither reads nor checks its entries.
   */
  public final Provider<Map<Integer, String>> stringMapProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ContextUtils> contextUtilsProvider;

  public final Provider<Properties> propertiesProvider;

  /**
   * Only stores the providers, so building the factory calls none of them.
   */
  public ProdBackendClientFactory(PassportEnvironmentModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Map<Integer, String>> stringMapProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ContextUtils> contextUtilsProvider, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.responseParserProvider = responseParserProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.stringMapProvider = stringMapProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.contextUtilsProvider = contextUtilsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public BackendClient get() {
    return provideProdBackendClient(module, okHttpClientProvider.get(), responseParserProvider.get(), analyticsWrapperProvider.get(), stringMapProvider.get(), analyticsHelperProvider.get(), contextUtilsProvider.get(), propertiesProvider.get());
  }

  public static ProdBackendClientFactory create(PassportEnvironmentModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ResponseParser> responseParserProvider, Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Map<Integer, String>> stringMapProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ContextUtils> contextUtilsProvider, Provider<Properties> propertiesProvider) {
    return new ProdBackendClientFactory(module, okHttpClientProvider, responseParserProvider, analyticsWrapperProvider, stringMapProvider, analyticsHelperProvider, contextUtilsProvider, propertiesProvider);
  }

  /**
   * Delegates entirely to createProdProxyApi, and the only check made here is that the result is
   * non-null; otherwise it fails with NullPointerException and the fixed message. The argument
   * order must match createProdProxyApi's parameter list, which, unlike RcBackendClientFactory's,
   * includes the map.
   */
  public static BackendClient provideProdBackendClient(PassportEnvironmentModule module, OkHttpClient okHttpClient, ResponseParser responseParser, AnalyticsWrapper analyticsWrapper, Map<Integer, String> stringMap, AnalyticsHelper analyticsHelper, ContextUtils contextUtils, Properties properties) {
    return Objects.requireNonNull(module.createProdProxyApi(okHttpClient, responseParser, analyticsWrapper, stringMap, analyticsHelper, contextUtils, properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
