/*
 * Produces an ExperimentsSchema by combining the experiments holder with the experiments settings
 * through ApplicationModule. Both inputs come from providers. The holder and the settings also
 * have factories of their own in this package, though what reaches get() depends on how the
 * providers are wired. get() resolves the holder before the settings and delegates to the static
 * provide method.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.experiments.ExperimentsHolder;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.experiments.ExperimentsSettings;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for ExperimentsSchema from the ApplicationModule.
 */
public final class ExperimentsSchemaFactory implements Factory<ExperimentsSchema> {
  public final ApplicationModule module;

  public final Provider<ExperimentsHolder> experimentsHolderProvider;

  public final Provider<ExperimentsSettings> experimentsSettingsProvider;

  /**
   * Keeps references only; construction resolves nothing.
   */
  public ExperimentsSchemaFactory(ApplicationModule module, Provider<ExperimentsHolder> experimentsHolderProvider, Provider<ExperimentsSettings> experimentsSettingsProvider) {
    this.module = module;
    this.experimentsHolderProvider = experimentsHolderProvider;
    this.experimentsSettingsProvider = experimentsSettingsProvider;
  }

  @Override
  public ExperimentsSchema get() {
    // Every call resolves both inputs again and asks the module again.
    return provideExperimentsSchema(module, experimentsHolderProvider.get(), experimentsSettingsProvider.get());
  }

  public static ExperimentsSchemaFactory create(ApplicationModule module, Provider<ExperimentsHolder> experimentsHolderProvider, Provider<ExperimentsSettings> experimentsSettingsProvider) {
    return new ExperimentsSchemaFactory(module, experimentsHolderProvider, experimentsSettingsProvider);
  }

  public static ExperimentsSchema provideExperimentsSchema(ApplicationModule module, ExperimentsHolder experimentsHolder, ExperimentsSettings experimentsSettings) {
    // A null schema from the module throws a NullPointerException with this message.
    return Objects.requireNonNull(module.provideExperimentsSchema(experimentsHolder, experimentsSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
