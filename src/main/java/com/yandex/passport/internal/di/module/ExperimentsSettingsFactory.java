/*
 * Builds ExperimentsSettings from an Android Context alone, through ApplicationModule. get()
 * resolves the context provider on each call and passes the context to the static provide method,
 * which turns a null module result into a NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.experiments.ExperimentsSettings;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for ExperimentsSettings from the ApplicationModule.
 */
public final class ExperimentsSettingsFactory implements Factory<ExperimentsSettings> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ExperimentsSettingsFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExperimentsSettings get() {
    // Nothing is cached: each call goes through the module again.
    return provideExperimentsSettings(module, contextProvider.get());
  }

  public static ExperimentsSettingsFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ExperimentsSettingsFactory(module, contextProvider);
  }

  public static ExperimentsSettings provideExperimentsSettings(ApplicationModule module, Context context) {
    // Can be called directly with a Context when no provider is needed.
    return Objects.requireNonNull(module.provideExperimentsSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
