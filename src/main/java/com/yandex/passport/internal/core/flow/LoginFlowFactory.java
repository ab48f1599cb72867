/*
 * Builds LoginFlow instances for dagger. get pulls one value from each of the six providers, in
 * constructor-parameter order, and passes them to newInstance, which calls the LoginFlow
 * constructor. create is a static shortcut for the constructor. Nothing is cached, so every get
 * returns a new LoginFlow and asks each provider again.
 */
package com.yandex.passport.internal.core.flow;

import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.sso.sync.SyncCoordinator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for LoginFlow: each get() builds a new one from the providers.
 */
public final class LoginFlowFactory implements Factory<LoginFlow> {
  public final Provider<LoginRouter> loginRouterProvider;

  public final Provider<AccountsUpdater> accountsUpdaterProvider;

  public final Provider<GcmRegistrationScheduler> gcmRegistrationSchedulerProvider;

  public final Provider<SmsRetriever> smsRetrieverProvider;

  public final Provider<SyncCoordinator> syncCoordinatorProvider;

  public final Provider<SessionData> sessionDataProvider;

  public LoginFlowFactory(Provider<LoginRouter> loginRouterProvider, Provider<AccountsUpdater> accountsUpdaterProvider, Provider<GcmRegistrationScheduler> gcmRegistrationSchedulerProvider, Provider<SmsRetriever> smsRetrieverProvider, Provider<SyncCoordinator> syncCoordinatorProvider, Provider<SessionData> sessionDataProvider) {
    this.loginRouterProvider = loginRouterProvider;
    this.accountsUpdaterProvider = accountsUpdaterProvider;
    this.gcmRegistrationSchedulerProvider = gcmRegistrationSchedulerProvider;
    this.smsRetrieverProvider = smsRetrieverProvider;
    this.syncCoordinatorProvider = syncCoordinatorProvider;
    this.sessionDataProvider = sessionDataProvider;
  }

  @Override
  public LoginFlow get() {
    // The providers are called in argument order, and if one throws, the later ones are not
    // called. A provider that returns null for an optional collaborator yields a LoginFlow that
    // skips that step in onAccountSaved.
    return newInstance(loginRouterProvider.get(), accountsUpdaterProvider.get(), gcmRegistrationSchedulerProvider.get(), smsRetrieverProvider.get(), syncCoordinatorProvider.get(), sessionDataProvider.get());
  }

  public static LoginFlowFactory create(Provider<LoginRouter> loginRouterProvider, Provider<AccountsUpdater> accountsUpdaterProvider, Provider<GcmRegistrationScheduler> gcmRegistrationSchedulerProvider, Provider<SmsRetriever> smsRetrieverProvider, Provider<SyncCoordinator> syncCoordinatorProvider, Provider<SessionData> sessionDataProvider) {
    return new LoginFlowFactory(loginRouterProvider, accountsUpdaterProvider, gcmRegistrationSchedulerProvider, smsRetrieverProvider, syncCoordinatorProvider, sessionDataProvider);
  }

  /**
   * Static, so callers that already hold the values can build a LoginFlow without providers. It
   * adds no checks of its own and forwards every argument unchanged.
   */
  public static LoginFlow newInstance(LoginRouter loginRouter, AccountsUpdater accountsUpdater, GcmRegistrationScheduler gcmRegistrationScheduler, SmsRetriever smsRetriever, SyncCoordinator syncCoordinator, SessionData sessionData) {
    return new LoginFlow(loginRouter, accountsUpdater, gcmRegistrationScheduler, smsRetriever, syncCoordinator, sessionData);
  }
}
