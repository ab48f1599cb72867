/*
 * Supplies a PushTokenStorage by resolving a PreferencesStorage from its provider and passing it
 * to PassportModule.provideAuthStore, failing fast on a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.storage.PreferencesStorage;
import com.yandex.passport.internal.storage.PushTokenStorage;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for PushTokenStorage, built by PassportModule from an PreferencesStorage. The PreferencesStorage
 * provider is resolved again on every get().
 */
public final class AuthStoreFactory implements Factory<PushTokenStorage> {
  public final PassportModule module;

  /**
   * Often wired to the PreferencesStorage binding, so each get() here can also trigger that
   * binding's own provider chain.
   */
  public final Provider<PreferencesStorage> authProvider;

  public AuthStoreFactory(PassportModule module, Provider<PreferencesStorage> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  @Override
  public PushTokenStorage get() {
    // The PreferencesStorage is resolved before the module call, so a failure in that dependency
    // surfaces here first.
    return provideAuthStore(module, authProvider.get());
  }

  public static AuthStoreFactory create(PassportModule module,
      Provider<PreferencesStorage> authProvider) {
    return new AuthStoreFactory(module, authProvider);
  }

  public static PushTokenStorage provideAuthStore(PassportModule module, PreferencesStorage config) {
    // requireNonNull throws a NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(module.provideAuthStore(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
