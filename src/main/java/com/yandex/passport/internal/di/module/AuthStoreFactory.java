package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.storage.AuthContext;
import com.yandex.passport.internal.storage.PushTokenStorage;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for PushTokenStorage, built by PassportModule from an AuthContext. The AuthContext
 * provider is resolved again on every get().
 */
public final class AuthStoreFactory implements Factory<PushTokenStorage> {
  public final PassportModule module;

  public final Provider<AuthContext> authProvider;

  public AuthStoreFactory(PassportModule module, Provider<AuthContext> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  @Override
  public PushTokenStorage get() {
    return provideAuthStore(module, authProvider.get());
  }

  public static AuthStoreFactory create(PassportModule module,
      Provider<AuthContext> authProvider) {
    return new AuthStoreFactory(module, authProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static PushTokenStorage provideAuthStore(PassportModule module, AuthContext config) {
    return Objects.requireNonNull(module.provideAuthStore(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
