/*
 * Dagger factory that builds an ActivityTracker from an injected AnalyticsTracker provider. Each
 * get() call asks the provider for a tracker and wraps it in a new ActivityTracker through the
 * static create overload.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTrackerFactory implements Factory<ActivityTracker> {
    public final Provider<AnalyticsTracker> trackerProvider;

    public ActivityTrackerFactory(Provider<AnalyticsTracker> provider) {
        this.trackerProvider = provider;
    }

    public static ActivityTrackerFactory create(Provider<AnalyticsTracker> provider) {
        return new ActivityTrackerFactory(provider);
    }

    public static ActivityTracker create(AnalyticsTracker analyticsTracker) {
        return new ActivityTracker(analyticsTracker);
    }

    @Override
    public ActivityTracker get() {
        // A new ActivityTracker is built on every call; nothing is cached here.
        return create(this.trackerProvider.get());
    }
}
