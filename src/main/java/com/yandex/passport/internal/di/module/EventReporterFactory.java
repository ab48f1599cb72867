/*
 * Builds an EventReporter from an AnalyticsTracker through ApplicationModule. get() asks the
 * tracker provider and hands the result to the static provide method, which fails with a
 * NullPointerException if the module returns null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for EventReporter from the ApplicationModule.
 */
public final class EventReporterFactory implements Factory<EventReporter> {
  public final ApplicationModule module;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public EventReporterFactory(ApplicationModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public EventReporter get() {
    // Nothing is cached, so each call returns whatever the module builds for the current tracker.
    return provideEventReporter(module, analyticsTrackerProvider.get());
  }

  public static EventReporterFactory create(ApplicationModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new EventReporterFactory(module, analyticsTrackerProvider);
  }

  public static EventReporter provideEventReporter(ApplicationModule module, AnalyticsTracker analyticsTracker) {
    // Being static, it can be called with a tracker directly, without going through the provider.
    return Objects.requireNonNull(module.provideEventReporter(analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
