/*
 * Builds an SsoBootstrapHelper from three providers. create only wraps the providers. get() asks
 * each provider for its value on every call and passes the values to newInstance, which can also
 * be called directly when the parts are already at hand.
 */
package com.yandex.passport.internal.sso;

import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;
import com.yandex.passport.sso.sync.SyncCoordinator;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for SsoBootstrapHelper: each get() builds a new one from the providers.
 */
public final class SsoDataProviderFactory implements Factory<SsoBootstrapHelper> {
  /**
   * Each provider is read on every get(), so whether the parts are shared or new depends on how
   * the providers were bound.
   */
  public final Provider<SsoPackageChecker> ssoPackageCheckerProvider;

  public final Provider<SyncCoordinator> syncCoordinatorProvider;

  public final Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;

  public SsoDataProviderFactory(Provider<SsoPackageChecker> ssoPackageCheckerProvider, Provider<SyncCoordinator> syncCoordinatorProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
    this.ssoPackageCheckerProvider = ssoPackageCheckerProvider;
    this.syncCoordinatorProvider = syncCoordinatorProvider;
    this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
  }

  @Override
  public SsoBootstrapHelper get() {
    // Argument order follows the SsoBootstrapHelper constructor: package checker, then
    // coordinator, then sync helper.
    return newInstance(ssoPackageCheckerProvider.get(), syncCoordinatorProvider.get(), ssoAccountsSyncHelperProvider.get());
  }

  public static SsoDataProviderFactory create(Provider<SsoPackageChecker> ssoPackageCheckerProvider, Provider<SyncCoordinator> syncCoordinatorProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
    return new SsoDataProviderFactory(ssoPackageCheckerProvider, syncCoordinatorProvider, ssoAccountsSyncHelperProvider);
  }

  public static SsoBootstrapHelper newInstance(SsoPackageChecker ssoPackageChecker, SyncCoordinator syncCoordinator, SsoAccountsSyncHelper ssoAccountsSyncHelper) {
    return new SsoBootstrapHelper(ssoPackageChecker, syncCoordinator, ssoAccountsSyncHelper);
  }
}
