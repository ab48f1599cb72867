package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.storage.ContextStorage;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for ContextStorage, built by PassportModule from a Context. The Context provider is
 * asked again on every get().
 */
public final class ContextStorageFactory implements Factory<ContextStorage> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  public ContextStorageFactory(PassportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextStorage get() {
    return provideContextStorage(module, contextProvider.get());
  }

  public static ContextStorageFactory create(PassportModule module,
      Provider<Context> contextProvider) {
    return new ContextStorageFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ContextStorage provideContextStorage(PassportModule module, Context context) {
    return Objects.requireNonNull(module.provideContextStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
