/*
 * Builds the ExperimentsHolder from an Android Context and a Clock through ApplicationModule.
 * get() resolves the context first, then the clock, and delegates to the static provide method; no
 * instance is kept between calls.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.experiments.ExperimentsHolder;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for ExperimentsHolder from the ApplicationModule.
 */
public final class ExperimentsHolderFactory implements Factory<ExperimentsHolder> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Clock> clockProvider;

  /**
   * Stores the module and both providers without touching them.
   */
  public ExperimentsHolderFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ExperimentsHolder get() {
    // If the context provider throws, the clock is never requested.
    return provideExperimentsHolder(module, contextProvider.get(), clockProvider.get());
  }

  public static ExperimentsHolderFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<Clock> clockProvider) {
    return new ExperimentsHolderFactory(module, contextProvider, clockProvider);
  }

  public static ExperimentsHolder provideExperimentsHolder(ApplicationModule module, Context context, Clock clock) {
    // requireNonNull raises a NullPointerException with this message when the module returns null.
    return Objects.requireNonNull(module.provideExperimentsHolder(context, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
