/*
 * Supplies a PreferencesHelper by passing a Context from its provider to
 * PassportModule.provideService, rejecting a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.storage.PreferencesHelper;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<PreferencesHelper> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  public ServiceFactory(PassportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Resolves the Context on each call and keeps no instance, so any sharing comes from the
    // module.
    return provideService(module, contextProvider.get());
  }

  public static ServiceFactory create(PassportModule module,
      Provider<Context> contextProvider) {
    // Stores the provider only; nothing is resolved until get().
    return new ServiceFactory(module, contextProvider);
  }

  public static PreferencesHelper provideService(PassportModule module, Context context) {
    // requireNonNull throws a NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(module.provideService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
