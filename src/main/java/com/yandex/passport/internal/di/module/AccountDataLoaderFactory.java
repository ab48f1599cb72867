/*
 * Builds an AccountDataLoader for Dagger from a Context, an account helper, an event reporter, a
 * preferences helper and a clock. All five come from providers and are passed to
 * ApplicationModule.provideAccountDataLoader. Each get() asks all five providers again and makes a
 * fresh module call, holding no result between calls. The loader it yields is the type that
 * AccountRemoverFactory, AccountSynchronizerFactory and LoginDataSource take as a dependency.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountHelper;
import com.yandex.passport.internal.storage.PreferencesHelper;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountDataLoader from the ApplicationModule.
 */
public final class AccountDataLoaderFactory implements Factory<AccountDataLoader> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AccountHelper> accountHelperProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<Clock> clockProvider;

  public AccountDataLoaderFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountHelper> accountHelperProvider, Provider<EventReporter> eventReporterProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccountDataLoader get() {
    // Providers are resolved left to right. If one throws, the ones after it are not asked and the
    // module is not called. Example: a failing clockProvider is reached only after the other four
    // have already been resolved.
    return provideAccountDataLoader(module, contextProvider.get(), accountHelperProvider.get(), eventReporterProvider.get(), preferencesHelperProvider.get(), clockProvider.get());
  }

  public static AccountDataLoaderFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountHelper> accountHelperProvider, Provider<EventReporter> eventReporterProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clock> clockProvider) {
    return new AccountDataLoaderFactory(module, contextProvider, accountHelperProvider, eventReporterProvider, preferencesHelperProvider, clockProvider);
  }

  public static AccountDataLoader provideAccountDataLoader(ApplicationModule module, Context context, AccountHelper accountHelper, EventReporter eventReporter, PreferencesHelper preferencesHelper, Clock clock) {
    // requireNonNull turns a null from the module into a NullPointerException carrying this
    // message.
    return Objects.requireNonNull(module.provideAccountDataLoader(context, accountHelper, eventReporter, preferencesHelper, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
