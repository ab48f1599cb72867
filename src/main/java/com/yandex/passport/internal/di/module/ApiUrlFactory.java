/*
 * Supplies a String from the PassportEnvironmentModule. get() resolves the Properties, and the
 * module's getBackendUrl computes the value from them. A null result is rejected with a
 * NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Properties;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for String from the PassportEnvironmentModule.
 */
public final class ApiUrlFactory implements Factory<String> {
  public final PassportEnvironmentModule module;

  public final Provider<Properties> propertiesProvider;

  public ApiUrlFactory(PassportEnvironmentModule module, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public String get() {
    // The URL is recomputed from the current Properties on every call; nothing is stored here.
    return provideApiUrl(module, propertiesProvider.get());
  }

  public static ApiUrlFactory create(PassportEnvironmentModule module, Provider<Properties> propertiesProvider) {
    return new ApiUrlFactory(module, propertiesProvider);
  }

  public static String provideApiUrl(PassportEnvironmentModule module, Properties properties) {
    // A null URL from getBackendUrl fails at injection time with this message rather than later at
    // request time.
    return Objects.requireNonNull(module.getBackendUrl(properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
