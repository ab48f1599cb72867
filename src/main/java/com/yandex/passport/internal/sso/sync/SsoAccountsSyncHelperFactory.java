package com.yandex.passport.internal.sso.sync;

import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountFetcher;
import com.yandex.passport.internal.core.accounts.AccountLoginHelper;
import com.yandex.passport.internal.core.accounts.AccountSyncer;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoSession;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for SsoAccountsSyncHelper: each get() builds a new one from the providers.
 */
public final class SsoAccountsSyncHelperFactory implements Factory<SsoAccountsSyncHelper> {
  public final Provider<AccountFetcher> accountFetcherProvider;

  public final Provider<AccountLoginHelper> accountLoginHelperProvider;

  public final Provider<AccountSyncer> accountSyncerProvider;

  public final Provider<SessionData> sessionDataProvider;

  public final Provider<SsoSession> ssoSessionProvider;

  public final Provider<AccountSharingPolicy> accountSharingPolicyProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public SsoAccountsSyncHelperFactory(Provider<AccountFetcher> accountFetcherProvider, Provider<AccountLoginHelper> accountLoginHelperProvider, Provider<AccountSyncer> accountSyncerProvider, Provider<SessionData> sessionDataProvider, Provider<SsoSession> ssoSessionProvider, Provider<AccountSharingPolicy> accountSharingPolicyProvider, Provider<EventReporter> eventReporterProvider) {
    this.accountFetcherProvider = accountFetcherProvider;
    this.accountLoginHelperProvider = accountLoginHelperProvider;
    this.accountSyncerProvider = accountSyncerProvider;
    this.sessionDataProvider = sessionDataProvider;
    this.ssoSessionProvider = ssoSessionProvider;
    this.accountSharingPolicyProvider = accountSharingPolicyProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public SsoAccountsSyncHelper get() {
    return newInstance(accountFetcherProvider.get(), accountLoginHelperProvider.get(), accountSyncerProvider.get(), sessionDataProvider.get(), ssoSessionProvider.get(), accountSharingPolicyProvider.get(), eventReporterProvider.get());
  }

  public static SsoAccountsSyncHelperFactory create(Provider<AccountFetcher> accountFetcherProvider, Provider<AccountLoginHelper> accountLoginHelperProvider, Provider<AccountSyncer> accountSyncerProvider, Provider<SessionData> sessionDataProvider, Provider<SsoSession> ssoSessionProvider, Provider<AccountSharingPolicy> accountSharingPolicyProvider, Provider<EventReporter> eventReporterProvider) {
    return new SsoAccountsSyncHelperFactory(accountFetcherProvider, accountLoginHelperProvider, accountSyncerProvider, sessionDataProvider, ssoSessionProvider, accountSharingPolicyProvider, eventReporterProvider);
  }

  public static SsoAccountsSyncHelper newInstance(AccountFetcher accountFetcher, AccountLoginHelper accountLoginHelper, AccountSyncer accountSyncer, SessionData sessionData, SsoSession ssoSession, AccountSharingPolicy accountSharingPolicy, EventReporter eventReporter) {
    return new SsoAccountsSyncHelper(accountFetcher, accountLoginHelper, accountSyncer, sessionData, ssoSession, accountSharingPolicy, eventReporter);
  }
}
