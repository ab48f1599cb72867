/*
 * Dagger factory that builds an SsoSession from a Context and an EventReporter. The static create
 * and newInstance methods give access without an instance, and get resolves both providers before
 * delegating to newInstance.
 */
package com.yandex.passport.sso;

import android.content.Context;

import com.yandex.passport.analytics.EventReporter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SsoComponentFactory implements Factory<SsoSession> {
    public final Provider<Context> contextProvider;
    public final Provider<EventReporter> gatewayProvider;

    public SsoComponentFactory(Provider<Context> contextProvider, Provider<EventReporter> eventReporterProvider) {
        this.contextProvider = contextProvider;
        this.gatewayProvider = eventReporterProvider;
    }

    public static SsoComponentFactory create(Provider<Context> contextProvider, Provider<EventReporter> eventReporterProvider) {
        return new SsoComponentFactory(contextProvider, eventReporterProvider);
    }

    public static SsoSession newInstance(Context context, EventReporter eventReporter) {
        return new SsoSession(context, eventReporter);
    }

    @Override
    public SsoSession get() {
        // Each call resolves both providers again and constructs a new session, so this factory
        // caches nothing.
        return newInstance(this.contextProvider.get(), this.gatewayProvider.get());
    }
}
