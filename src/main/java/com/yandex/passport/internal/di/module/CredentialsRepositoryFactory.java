/*
 * Creates a CredentialsRepository by delegating to ApplicationModule with an Android Context and a
 * Clock. The Clock comes from its own provider, so the repository receives whatever instance that
 * provider hands out. get() resolves both dependencies on each call, and the static provide method
 * rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.core.repository.CredentialsRepository;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for CredentialsRepository from the ApplicationModule.
 */
public final class CredentialsRepositoryFactory implements Factory<CredentialsRepository> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Clock> clockProvider;

  public CredentialsRepositoryFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CredentialsRepository get() {
    // The context is resolved before the clock; if either provider throws, the module is never
    // called.
    return provideCredentialsRepository(module, contextProvider.get(), clockProvider.get());
  }

  public static CredentialsRepositoryFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
    return new CredentialsRepositoryFactory(module, contextProvider, clockProvider);
  }

  public static CredentialsRepository provideCredentialsRepository(ApplicationModule module, Context context, Clock clock) {
    // Turns a null module result into a NullPointerException with this message.
    return Objects.requireNonNull(module.provideCredentialsRepository(context, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
