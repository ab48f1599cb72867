/*
 * Supplies a PassportLogger by returning the one held by the Properties its provider gives. get()
 * asks the provider on every call, and newInstance() only reads properties.getLogger().
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.internal.Properties;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for PassportLogger: each get() builds a new one from the providers.
 */
public final class PassportLoggerFactory implements Factory<PassportLogger> {
  public final Provider<Properties> propertiesProvider;

  public PassportLoggerFactory(Provider<Properties> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public PassportLogger get() {
    return newInstance(propertiesProvider.get());
  }

  public static PassportLoggerFactory create(Provider<Properties> propertiesProvider) {
    return new PassportLoggerFactory(propertiesProvider);
  }

  public static PassportLogger newInstance(Properties properties) {
    // Unlike the module factories, nothing here checks for null, so a null from getLogger reaches
    // the caller.
    return properties.getLogger();
  }
}
