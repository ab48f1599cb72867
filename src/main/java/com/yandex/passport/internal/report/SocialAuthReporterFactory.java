/*
 * Dagger factory for SocialAuthReporter. Each get() fetches a tracker from the provider and builds
 * a new reporter through newInstance, and the static create wraps a provider in a factory.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.SocialAuthReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for SocialAuthReporter: each get() builds a new one from the providers.
 */
public final class SocialAuthReporterFactory implements Factory<SocialAuthReporter> {
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SocialAuthReporterFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SocialAuthReporter get() {
    // One new reporter per call; the provider decides whether the tracker behind it is shared.
    return newInstance(analyticsTrackerProvider.get());
  }

  public static SocialAuthReporterFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SocialAuthReporterFactory(analyticsTrackerProvider);
  }

  public static SocialAuthReporter newInstance(AnalyticsTracker analyticsTracker) {
    return new SocialAuthReporter(analyticsTracker);
  }
}
