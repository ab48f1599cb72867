/*
 * Supplies AnalyticsTracker instances. get() resolves the metrica IReporterInternal, an
 * ExperimentsHolder and a ContextUtils, then calls ApplicationModule.provideAnalyticsTracker
 * through the static provideAnalyticsTracker, which rejects a null result. The tracker sits
 * beneath EventReporter and DomikStatefulReporter in the module, so this factory's output is the
 * base of the reporting chain.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.experiments.ExperimentsHolder;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AnalyticsTracker from the ApplicationModule.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  public final ApplicationModule module;

  /**
   * Reporter from the metrica library that the tracker is built around.
   */
  public final Provider<IReporterInternal> reporterProvider;

  /**
   * The experiments holder must be buildable before any tracker can be made, because the module
   * needs it for every tracker.
   */
  public final Provider<ExperimentsHolder> experimentsHolderProvider;

  public final Provider<ContextUtils> contextUtilsProvider;

  public AnalyticsTrackerFactory(ApplicationModule module, Provider<IReporterInternal> reporterProvider, Provider<ExperimentsHolder> experimentsHolderProvider, Provider<ContextUtils> contextUtilsProvider) {
    this.module = module;
    this.reporterProvider = reporterProvider;
    this.experimentsHolderProvider = experimentsHolderProvider;
    this.contextUtilsProvider = contextUtilsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Providers are asked fresh on each call; no tracker is retained by this factory.
    return provideAnalyticsTracker(module, reporterProvider.get(), experimentsHolderProvider.get(), contextUtilsProvider.get());
  }

  public static AnalyticsTrackerFactory create(ApplicationModule module, Provider<IReporterInternal> reporterProvider, Provider<ExperimentsHolder> experimentsHolderProvider, Provider<ContextUtils> contextUtilsProvider) {
    return new AnalyticsTrackerFactory(module, reporterProvider, experimentsHolderProvider, contextUtilsProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(ApplicationModule module, IReporterInternal reporter, ExperimentsHolder experimentsHolder, ContextUtils contextUtils) {
    // requireNonNull reports a null module result as a NullPointerException with this message.
    return Objects.requireNonNull(module.provideAnalyticsTracker(reporter, experimentsHolder, contextUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
