/*
 * Supplies a PreferencesStorage to the dependency graph by passing a Context from its provider to
 * PassportModule.provideAuthContext and rejecting a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.storage.PreferencesStorage;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for PreferencesStorage, built by PassportModule from a Context. Each get() resolves the Context
 * provider again and calls the module again.
 */
public final class AuthContextFactory implements Factory<PreferencesStorage> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  public AuthContextFactory(PassportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so whether repeated calls share one PreferencesStorage depends only on
   * what the module returns.
   */
  @Override
  public PreferencesStorage get() {
    return provideAuthContext(module, contextProvider.get());
  }

  public static AuthContextFactory create(PassportModule module,
      Provider<Context> contextProvider) {
    // Neither create nor the constructor touches a provider, so the Context is first resolved when
    // get() runs.
    return new AuthContextFactory(module, contextProvider);
  }

  public static PreferencesStorage provideAuthContext(PassportModule module,
      Context context) {
    // A null from the module becomes a NullPointerException with this message, so get() never
    // hands out null.
    return Objects.requireNonNull(module.provideAuthContext(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
