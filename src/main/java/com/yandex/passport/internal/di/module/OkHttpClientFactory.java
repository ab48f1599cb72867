/*
 * Builds an OkHttpClient from the environment module, passing in the Properties the component
 * supplies. get() pulls Properties from its provider on every call and hands it to the static
 * provideOkHttpClient, which delegates to createHttpClient and rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Properties;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for OkHttpClient from the PassportEnvironmentModule.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final PassportEnvironmentModule module;

  public final Provider<Properties> propertiesProvider;

  public OkHttpClientFactory(PassportEnvironmentModule module, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, propertiesProvider.get());
  }

  public static OkHttpClientFactory create(PassportEnvironmentModule module, Provider<Properties> propertiesProvider) {
    return new OkHttpClientFactory(module, propertiesProvider);
  }

  /**
   * Being static, it can be called with an already resolved Properties and no factory instance. A
   * null from createHttpClient surfaces here as NullPointerException rather than later where the
   * client is used.
   */
  public static OkHttpClient provideOkHttpClient(PassportEnvironmentModule module, Properties properties) {
    return Objects.requireNonNull(module.createHttpClient(properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
