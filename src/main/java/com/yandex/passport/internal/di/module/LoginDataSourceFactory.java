/*
 * Assembles a LoginDataSource by delegating to ApplicationModule with an account data loader, an
 * event reporter and an analytics helper, all obtained from providers. Construction stores only
 * references. get() resolves the three providers in parameter order and calls the static provide
 * method, which throws rather than return null. No built instance is held between calls.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.data.login.LoginDataSource;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for LoginDataSource from the ApplicationModule.
 */
public final class LoginDataSourceFactory implements Factory<LoginDataSource> {
  public final ApplicationModule module;

  public final Provider<AccountDataLoader> accountDataLoaderProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * The module and the three providers are kept as given; nothing is checked for null here.
   */
  public LoginDataSourceFactory(ApplicationModule module, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<EventReporter> eventReporterProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.accountDataLoaderProvider = accountDataLoaderProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public LoginDataSource get() {
    // The loader is fetched first; if it throws, the reporter and the analytics helper are not
    // requested.
    return provideLoginDataSource(module, accountDataLoaderProvider.get(), eventReporterProvider.get(), analyticsHelperProvider.get());
  }

  public static LoginDataSourceFactory create(ApplicationModule module, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<EventReporter> eventReporterProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new LoginDataSourceFactory(module, accountDataLoaderProvider, eventReporterProvider, analyticsHelperProvider);
  }

  public static LoginDataSource provideLoginDataSource(ApplicationModule module, AccountDataLoader accountDataLoader, EventReporter eventReporter, AnalyticsHelper analyticsHelper) {
    // A null module result becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(module.provideLoginDataSource(accountDataLoader, eventReporter, analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
