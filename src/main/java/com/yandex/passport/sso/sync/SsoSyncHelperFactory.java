/*
 * Dagger factory that assembles an SsoAccountsSyncHelper from seven providers: account fetcher,
 * login helper, account syncer, session data, SSO session, sharing policy and event reporter. get
 * resolves each provider once per call and passes the results to newInstance, which calls the
 * helper's constructor directly. create only wraps this class's constructor. The field names do
 * not describe the types they hold, so match arguments by type rather than by name when editing.
 */
package com.yandex.passport.sso.sync;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountLoginHelper;
import com.yandex.passport.internal.core.accounts.AccountFetcher;
import com.yandex.passport.internal.core.accounts.AccountSyncer;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoSession;
import com.yandex.passport.account.sync.SessionData;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SsoSyncHelperFactory implements Factory<SsoAccountsSyncHelper> {
    public final Provider<AccountLoginHelper> cacheProvider;
    public final Provider<SessionData> clockProvider;
    public final Provider<EventReporter> dependencyProvider;
    public final Provider<AccountFetcher> gatewayProvider;
    public final Provider<AccountSharingPolicy> policyProvider;
    public final Provider<AccountSyncer> repositoryProvider;
    public final Provider<SsoSession> sessionProvider;

    /**
     * The parameter order differs from the order in which the fields are declared. Each argument
     * is stored in the field whose Provider type matches it.
     */
    public SsoSyncHelperFactory(Provider<AccountFetcher> gatewayProvider, Provider<AccountLoginHelper> cacheProvider, Provider<AccountSyncer> repositoryProvider, Provider<SessionData> clockProvider, Provider<SsoSession> sessionProvider, Provider<AccountSharingPolicy> policyProvider, Provider<EventReporter> dependencyProvider) {
        this.gatewayProvider = gatewayProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
        this.sessionProvider = sessionProvider;
        this.policyProvider = policyProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static SsoSyncHelperFactory create(Provider<AccountFetcher> gatewayProvider, Provider<AccountLoginHelper> cacheProvider, Provider<AccountSyncer> repositoryProvider, Provider<SessionData> clockProvider, Provider<SsoSession> sessionProvider, Provider<AccountSharingPolicy> policyProvider, Provider<EventReporter> dependencyProvider) {
        return new SsoSyncHelperFactory(gatewayProvider, cacheProvider, repositoryProvider, clockProvider, sessionProvider, policyProvider, dependencyProvider);
    }

    public static SsoAccountsSyncHelper newInstance(AccountFetcher gateway, AccountLoginHelper cache, AccountSyncer repository, SessionData clock, SsoSession ssoSession, AccountSharingPolicy accountSharingPolicy, EventReporter eventReporter) {
        // Arguments go to the helper positionally, in the same order as this method's parameters,
        // so any reordering here must match the helper's constructor.
        return new SsoAccountsSyncHelper(gateway, cache, repository, clock, ssoSession, accountSharingPolicy, eventReporter);
    }

    @Override
    public SsoAccountsSyncHelper get() {
        // Every call builds a new helper and resolves every provider again, including a new
        // SsoSession request from sessionProvider.
        return newInstance(this.gatewayProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get(), this.clockProvider.get(), this.sessionProvider.get(), this.policyProvider.get(), this.dependencyProvider.get());
    }
}
