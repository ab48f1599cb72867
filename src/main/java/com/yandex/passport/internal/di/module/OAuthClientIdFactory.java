/*
 * Supplies a String binding: get() forwards to the static provideOAuthClientId, which returns the
 * module's getMobileProxyTestUrl() value and refuses null.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import java.util.Objects;

/**
 * Factory for String from the PassportEnvironmentModule.
 */
public final class OAuthClientIdFactory implements Factory<String> {
  public final PassportEnvironmentModule module;

  public OAuthClientIdFactory(PassportEnvironmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideOAuthClientId(module);
  }

  public static OAuthClientIdFactory create(PassportEnvironmentModule module) {
    return new OAuthClientIdFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message when the module returns null, so consumers
   * of this String binding never receive null.
   */
  public static String provideOAuthClientId(PassportEnvironmentModule module) {
    return Objects.requireNonNull(module.getMobileProxyTestUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
