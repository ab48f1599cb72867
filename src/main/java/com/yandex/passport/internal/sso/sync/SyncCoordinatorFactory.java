/*
 * Builds a SyncCoordinator from six providers. get() resolves five of them to values on each call,
 * but hands the sync helper on as its Provider, because newInstance and the SyncCoordinator
 * constructor take it in that form. create only wraps the providers.
 */
package com.yandex.passport.internal.sso.sync;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.sso.SsoSession;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;
import com.yandex.passport.sso.sync.SyncCoordinator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for SyncCoordinator: each get() builds a new one from the providers.
 */
public final class SyncCoordinatorFactory implements Factory<SyncCoordinator> {
  public final Provider<Context> contextProvider;

  public final Provider<SsoPackageChecker> ssoPackageCheckerProvider;

  public final Provider<AccountSharingPolicy> accountSharingPolicyProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<SsoSession> ssoSessionProvider;

  /**
   * Passed through unresolved, so get() never asks this provider for a helper; SyncCoordinator
   * receives the provider and asks it itself.
   */
  public final Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;

  public SyncCoordinatorFactory(Provider<Context> contextProvider, Provider<SsoPackageChecker> ssoPackageCheckerProvider, Provider<AccountSharingPolicy> accountSharingPolicyProvider, Provider<EventReporter> eventReporterProvider, Provider<SsoSession> ssoSessionProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
    this.contextProvider = contextProvider;
    this.ssoPackageCheckerProvider = ssoPackageCheckerProvider;
    this.accountSharingPolicyProvider = accountSharingPolicyProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.ssoSessionProvider = ssoSessionProvider;
    this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
  }

  @Override
  public SyncCoordinator get() {
    // Argument order must match newInstance: context, package checker, sharing policy, reporter,
    // session, then the sync helper's provider.
    return newInstance(contextProvider.get(), ssoPackageCheckerProvider.get(), accountSharingPolicyProvider.get(), eventReporterProvider.get(), ssoSessionProvider.get(), ssoAccountsSyncHelperProvider);
  }

  public static SyncCoordinatorFactory create(Provider<Context> contextProvider, Provider<SsoPackageChecker> ssoPackageCheckerProvider, Provider<AccountSharingPolicy> accountSharingPolicyProvider, Provider<EventReporter> eventReporterProvider, Provider<SsoSession> ssoSessionProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
    return new SyncCoordinatorFactory(contextProvider, ssoPackageCheckerProvider, accountSharingPolicyProvider, eventReporterProvider, ssoSessionProvider, ssoAccountsSyncHelperProvider);
  }

  /**
   * Takes the sync helper as a Provider, unlike the other five parameters, so callers who build a
   * coordinator directly must pass a provider too.
   */
  public static SyncCoordinator newInstance(Context context, SsoPackageChecker ssoPackageChecker, AccountSharingPolicy accountSharingPolicy, EventReporter eventReporter, SsoSession ssoSession, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelper) {
    return new SyncCoordinator(context, ssoPackageChecker, accountSharingPolicy, eventReporter, ssoSession, ssoAccountsSyncHelper);
  }
}
