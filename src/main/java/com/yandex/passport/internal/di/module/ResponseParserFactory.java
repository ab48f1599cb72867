/*
 * Produces a ResponseParser through the environment module from an analytics tracker and a clock.
 * get() resolves both providers, tracker first, and calls provideResponseParser, which delegates
 * to createResponseParser and rejects null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.network.ResponseParser;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for ResponseParser from the PassportEnvironmentModule.
 */
public final class ResponseParserFactory implements Factory<ResponseParser> {
  public final PassportEnvironmentModule module;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider<Clock> clockProvider;

  public ResponseParserFactory(PassportEnvironmentModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Every call creates a fresh parser unless the component caches it, because both providers are
   * asked again and the module method runs each time.
   */
  @Override
  public ResponseParser get() {
    return provideResponseParser(module, analyticsTrackerProvider.get(), clockProvider.get());
  }

  public static ResponseParserFactory create(PassportEnvironmentModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Clock> clockProvider) {
    return new ResponseParserFactory(module, analyticsTrackerProvider, clockProvider);
  }

  /**
   * Exceptions inside createResponseParser propagate unchanged; only a null return is converted,
   * into NullPointerException with the fixed message.
   */
  public static ResponseParser provideResponseParser(PassportEnvironmentModule module, AnalyticsTracker analyticsTracker, Clock clock) {
    return Objects.requireNonNull(module.createResponseParser(analyticsTracker, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
