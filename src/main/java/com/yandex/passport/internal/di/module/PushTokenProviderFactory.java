/*
 * Creates a PushTokenProvider through the application module from an Android Context, the accounts
 * retriever and the event reporter. get() resolves the three providers left to right and passes
 * them to providePushTokenProvider, which turns a null result into NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.push.PushTokenProvider;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for PushTokenProvider from the ApplicationModule.
 */
public final class PushTokenProviderFactory implements Factory<PushTokenProvider> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public PushTokenProviderFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  /**
   * No caching happens here: each call resolves Context, AccountsRetriever and EventReporter
   * afresh and asks the module for a new provider object.
   */
  @Override
  public PushTokenProvider get() {
    return providePushTokenProvider(module, contextProvider.get(), accountsRetrieverProvider.get(), eventReporterProvider.get());
  }

  public static PushTokenProviderFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<EventReporter> eventReporterProvider) {
    return new PushTokenProviderFactory(module, contextProvider, accountsRetrieverProvider, eventReporterProvider);
  }

  /**
   * The Context is forwarded exactly as the provider gives it; this method neither converts it to
   * the application context nor inspects it.
   */
  public static PushTokenProvider providePushTokenProvider(ApplicationModule module, Context context, AccountsRetriever accountsRetriever, EventReporter eventReporter) {
    return Objects.requireNonNull(module.providePushTokenProvider(context, accountsRetriever, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
