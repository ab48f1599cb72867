/*
 * Supplies AnalyticsWrapper instances from the PassportEnvironmentModule, not from
 * ApplicationModule. get() resolves an AnalyticsTracker and passes it to the static
 * provideAnalyticsWrapper. That method calls the module's createAnalyticsWrapper and throws if the
 * module returns null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.AnalyticsWrapper;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AnalyticsWrapper from the PassportEnvironmentModule.
 */
public final class AnalyticsWrapperFactory implements Factory<AnalyticsWrapper> {
  /**
   * Environment module whose createAnalyticsWrapper builds the wrapper; its method name differs
   * from this factory's provideAnalyticsWrapper.
   */
  public final PassportEnvironmentModule module;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AnalyticsWrapperFactory(PassportEnvironmentModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AnalyticsWrapper get() {
    // The tracker provider is queried on every call, so the wrapper gets whatever tracker that
    // provider yields then.
    return provideAnalyticsWrapper(module, analyticsTrackerProvider.get());
  }

  public static AnalyticsWrapperFactory create(PassportEnvironmentModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AnalyticsWrapperFactory(module, analyticsTrackerProvider);
  }

  public static AnalyticsWrapper provideAnalyticsWrapper(PassportEnvironmentModule module, AnalyticsTracker analyticsTracker) {
    // A null wrapper becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(module.createAnalyticsWrapper(analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
