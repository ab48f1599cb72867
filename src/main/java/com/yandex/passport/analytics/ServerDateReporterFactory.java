/*
 * Dagger factory that builds a ServerDateReporter from an injected AnalyticsTracker provider. Each
 * get() call fetches a tracker from the provider and returns a new ServerDateReporter via the
 * static create overload.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerDateReporterFactory implements Factory<ServerDateReporter> {
    public final Provider<AnalyticsTracker> trackerProvider;

    public ServerDateReporterFactory(Provider<AnalyticsTracker> provider) {
        this.trackerProvider = provider;
    }

    public static ServerDateReporterFactory create(Provider<AnalyticsTracker> provider) {
        return new ServerDateReporterFactory(provider);
    }

    public static ServerDateReporter create(AnalyticsTracker analyticsTracker) {
        return new ServerDateReporter(analyticsTracker);
    }

    @Override
    public ServerDateReporter get() {
        return create(this.trackerProvider.get());
    }
}
