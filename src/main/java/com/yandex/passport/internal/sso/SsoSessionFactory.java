package com.yandex.passport.internal.sso;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.sso.SsoSession;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for SsoSession: each get() builds a new one from the providers.
 */
public final class SsoSessionFactory implements Factory<SsoSession> {
  public final Provider<Context> contextProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public SsoSessionFactory(Provider<Context> contextProvider, Provider<EventReporter> eventReporterProvider) {
    this.contextProvider = contextProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public SsoSession get() {
    return newInstance(contextProvider.get(), eventReporterProvider.get());
  }

  public static SsoSessionFactory create(Provider<Context> contextProvider, Provider<EventReporter> eventReporterProvider) {
    return new SsoSessionFactory(contextProvider, eventReporterProvider);
  }

  public static SsoSession newInstance(Context context, EventReporter eventReporter) {
    return new SsoSession(context, eventReporter);
  }
}
