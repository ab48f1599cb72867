/*
 * Builds an AccountSynchronizer for Dagger from eight dependencies: a Context, an account data
 * loader, an accounts deleter, a social request, an account creator, a session coordinator, an
 * accounts retriever and an event reporting helper. Each comes from its own provider and is
 * passed, in that order, to ApplicationModule.provideAccountSynchronizer. Each get() repeats every
 * lookup and the module call; nothing is cached here. The synchronizer it yields is the type that
 * AccountRepositoryFactory and AccountSyncManagerFactory take in, so it sits between the account
 * creator and those two.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.core.accounts.AccountCreator;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsDeleter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.SocialRequest;
import com.yandex.passport.internal.core.session.SessionCoordinator;
import com.yandex.passport.internal.report.EventReportingHelper;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountSynchronizer from the ApplicationModule.
 */
public final class AccountSynchronizerFactory implements Factory<AccountSynchronizer> {
  /**
   * Receives all eight resolved objects in one provideAccountSynchronizer call. The provider
   * fields below hold no built objects themselves, only the means to get them.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AccountDataLoader> accountDataLoaderProvider;

  public final Provider<AccountsDeleter> accountsDeleterProvider;

  public final Provider<SocialRequest> socialRequestProvider;

  public final Provider<AccountCreator> accountCreatorProvider;

  public final Provider<SessionCoordinator> sessionCoordinatorProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public final Provider<EventReportingHelper> eventReportingHelperProvider;

  public AccountSynchronizerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<AccountsDeleter> accountsDeleterProvider, Provider<SocialRequest> socialRequestProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SessionCoordinator> sessionCoordinatorProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<EventReportingHelper> eventReportingHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountDataLoaderProvider = accountDataLoaderProvider;
    this.accountsDeleterProvider = accountsDeleterProvider;
    this.socialRequestProvider = socialRequestProvider;
    this.accountCreatorProvider = accountCreatorProvider;
    this.sessionCoordinatorProvider = sessionCoordinatorProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.eventReportingHelperProvider = eventReportingHelperProvider;
  }

  @Override
  public AccountSynchronizer get() {
    // Providers are resolved left to right before the module is called. Example: if the account
    // creator provider throws, the Context, loader, deleter and social request have already been
    // resolved. The coordinator, retriever and reporting helper are not asked, and no synchronizer
    // is built.
    return provideAccountSynchronizer(module, contextProvider.get(), accountDataLoaderProvider.get(), accountsDeleterProvider.get(), socialRequestProvider.get(), accountCreatorProvider.get(), sessionCoordinatorProvider.get(), accountsRetrieverProvider.get(), eventReportingHelperProvider.get());
  }

  public static AccountSynchronizerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<AccountsDeleter> accountsDeleterProvider, Provider<SocialRequest> socialRequestProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SessionCoordinator> sessionCoordinatorProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<EventReportingHelper> eventReportingHelperProvider) {
    // The eight provider types all differ, so an argument out of order fails to compile instead of
    // wiring the wrong object.
    return new AccountSynchronizerFactory(module, contextProvider, accountDataLoaderProvider, accountsDeleterProvider, socialRequestProvider, accountCreatorProvider, sessionCoordinatorProvider, accountsRetrieverProvider, eventReportingHelperProvider);
  }

  public static AccountSynchronizer provideAccountSynchronizer(ApplicationModule module, Context context, AccountDataLoader accountDataLoader, AccountsDeleter accountsDeleter, SocialRequest socialRequest, AccountCreator accountCreator, SessionCoordinator sessionCoordinator, AccountsRetriever accountsRetriever, EventReportingHelper eventReportingHelper) {
    // A null from the module is turned into a NullPointerException with this message, so no caller
    // is handed a null synchronizer.
    return Objects.requireNonNull(module.provideAccountSynchronizer(context, accountDataLoader, accountsDeleter, socialRequest, accountCreator, sessionCoordinator, accountsRetriever, eventReportingHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
