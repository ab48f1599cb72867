/*
 * Dagger factory for LoginRouter. get asks the context, clock and event-reporter providers once
 * each, in that order, and hands the values to newInstance, which calls the LoginRouter
 * constructor. No instance is cached, so each get returns a new router.
 */
package com.yandex.passport.internal.core.flow;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for LoginRouter: each get() builds a new one from the providers.
 */
public final class LoginRouterFactory implements Factory<LoginRouter> {
  public final Provider<Context> contextProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public LoginRouterFactory(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<EventReporter> eventReporterProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public LoginRouter get() {
    // If a provider throws, the providers after it are not asked and no router is built.
    return newInstance(contextProvider.get(), clockProvider.get(), eventReporterProvider.get());
  }

  public static LoginRouterFactory create(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<EventReporter> eventReporterProvider) {
    return new LoginRouterFactory(contextProvider, clockProvider, eventReporterProvider);
  }

  /**
   * A static path for callers that already hold the three values; it forwards them unchanged.
   */
  public static LoginRouter newInstance(Context context, Clock clock, EventReporter eventReporter) {
    return new LoginRouter(context, clock, eventReporter);
  }
}
