/*
 * Supplies the DomikStatefulReporter by passing an AnalyticsTracker from its provider to
 * ApplicationModule. Unlike most factories here, it has no static provide method, so the null
 * check sits directly in get().
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for the login screens' DomikStatefulReporter from the ApplicationModule.
 */
public final class DomikStatefulReporterFactory implements Factory<DomikStatefulReporter> {
  public final ApplicationModule module;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public DomikStatefulReporterFactory(ApplicationModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DomikStatefulReporter get() {
    // The tracker is resolved on each call, and a null reporter from the module raises a
    // NullPointerException with this message.
    return Objects.requireNonNull(module.provideDomikStatefulReporter(analyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomikStatefulReporterFactory create(ApplicationModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new DomikStatefulReporterFactory(module, analyticsTrackerProvider);
  }
}
