/*
 * Dagger factory for ErrorReporter. get() pulls a tracker from the provider and builds a new
 * reporter through newInstance on every call, and create wraps a provider in a factory.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for ErrorReporter: each get() builds a new one from the providers.
 */
public final class ErrorReporterFactory implements Factory<ErrorReporter> {
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ErrorReporterFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ErrorReporter get() {
    // A fresh ErrorReporter per call; sharing of the tracker is left to the provider.
    return newInstance(analyticsTrackerProvider.get());
  }

  public static ErrorReporterFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ErrorReporterFactory(analyticsTrackerProvider);
  }

  public static ErrorReporter newInstance(AnalyticsTracker analyticsTracker) {
    return new ErrorReporter(analyticsTracker);
  }
}
