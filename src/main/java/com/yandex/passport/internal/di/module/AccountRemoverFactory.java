/*
 * Builds an AccountRemover for Dagger from an account data loader, a login flow and an event
 * reporter, passed from their providers to ApplicationModule.provideAccountRemover. Every get()
 * repeats the three lookups and the module call, caching nothing. AccountCreatorFactory and
 * AccountSyncManagerFactory both take an AccountRemover, so a remover is needed before either of
 * those objects can be built.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.flow.LoginFlow;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountRemover from the ApplicationModule.
 */
public final class AccountRemoverFactory implements Factory<AccountRemover> {
  public final ApplicationModule module;

  public final Provider<AccountDataLoader> accountDataLoaderProvider;

  public final Provider<LoginFlow> loginFlowProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public AccountRemoverFactory(ApplicationModule module, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<LoginFlow> loginFlowProvider, Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.accountDataLoaderProvider = accountDataLoaderProvider;
    this.loginFlowProvider = loginFlowProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountRemover get() {
    // The lookup order is loader, flow, reporter; a provider that throws stops the ones after it
    // from being asked.
    return provideAccountRemover(module, accountDataLoaderProvider.get(), loginFlowProvider.get(), eventReporterProvider.get());
  }

  public static AccountRemoverFactory create(ApplicationModule module, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<LoginFlow> loginFlowProvider, Provider<EventReporter> eventReporterProvider) {
    return new AccountRemoverFactory(module, accountDataLoaderProvider, loginFlowProvider, eventReporterProvider);
  }

  public static AccountRemover provideAccountRemover(ApplicationModule module, AccountDataLoader accountDataLoader, LoginFlow loginFlow, EventReporter eventReporter) {
    // A null from the module raises NullPointerException here instead of being returned.
    return Objects.requireNonNull(module.provideAccountRemover(accountDataLoader, loginFlow, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
