/*
 * Dagger factory for EventReportingHelper. get() takes a tracker from the provider and passes it
 * to newInstance, building a new helper each time, while create only wraps the provider.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for EventReportingHelper: each get() builds a new one from the providers.
 */
public final class EventReportingHelperFactory implements Factory<EventReportingHelper> {
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public EventReportingHelperFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public EventReportingHelper get() {
    // Nothing is cached, so two get() calls return two distinct helpers.
    return newInstance(analyticsTrackerProvider.get());
  }

  public static EventReportingHelperFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new EventReportingHelperFactory(analyticsTrackerProvider);
  }

  public static EventReportingHelper newInstance(AnalyticsTracker analyticsTracker) {
    return new EventReportingHelper(analyticsTracker);
  }
}
