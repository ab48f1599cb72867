/*
 * Dagger factory that builds an AuthByTrackReporter on each get(). get() asks the provider for a
 * tracker and passes it to newInstance; create and newInstance are static entry points for callers
 * holding a provider or a tracker.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.AuthByTrackReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for AuthByTrackReporter: each get() builds a new one from the providers.
 */
public final class AuthByTrackReporterFactory implements Factory<AuthByTrackReporter> {
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AuthByTrackReporterFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AuthByTrackReporter get() {
    // No caching: every call builds a new reporter, and the provider alone decides whether the
    // tracker is shared.
    return newInstance(analyticsTrackerProvider.get());
  }

  public static AuthByTrackReporterFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AuthByTrackReporterFactory(analyticsTrackerProvider);
  }

  public static AuthByTrackReporter newInstance(AnalyticsTracker analyticsTracker) {
    return new AuthByTrackReporter(analyticsTracker);
  }
}
