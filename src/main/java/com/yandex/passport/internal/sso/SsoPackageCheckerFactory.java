/*
 * Builds an SsoPackageChecker from a context provider and an event reporter provider. create wraps
 * the providers. get() reads both on each call and hands them to newInstance, which calls the
 * constructor directly.
 */
package com.yandex.passport.internal.sso;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.sso.SsoPackageChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for SsoPackageChecker: each get() builds a new one from the providers.
 */
public final class SsoPackageCheckerFactory implements Factory<SsoPackageChecker> {
  public final Provider<Context> contextProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public SsoPackageCheckerFactory(Provider<Context> contextProvider, Provider<EventReporter> eventReporterProvider) {
    this.contextProvider = contextProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public SsoPackageChecker get() {
    // Both providers are asked anew on every call, so the checker gets whatever context and
    // reporter they yield at that moment.
    return newInstance(contextProvider.get(), eventReporterProvider.get());
  }

  public static SsoPackageCheckerFactory create(Provider<Context> contextProvider, Provider<EventReporter> eventReporterProvider) {
    return new SsoPackageCheckerFactory(contextProvider, eventReporterProvider);
  }

  public static SsoPackageChecker newInstance(Context context, EventReporter eventReporter) {
    return new SsoPackageChecker(context, eventReporter);
  }
}
