/*
 * Supplies a PreferencesCache by passing a Context from its provider to
 * PassportModule.provideContextStorage and rejecting a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.storage.PreferencesCache;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for PreferencesCache, built by PassportModule from a Context. The Context provider is
 * asked again on every get().
 */
public final class ContextStorageFactory implements Factory<PreferencesCache> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  public ContextStorageFactory(PassportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesCache get() {
    // No instance is kept between calls, so repeat calls depend on the module for any sharing.
    return provideContextStorage(module, contextProvider.get());
  }

  public static ContextStorageFactory create(PassportModule module,
      Provider<Context> contextProvider) {
    // Creation stores the provider only; the Context is resolved lazily in get().
    return new ContextStorageFactory(module, contextProvider);
  }

  public static PreferencesCache provideContextStorage(PassportModule module, Context context) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(module.provideContextStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
