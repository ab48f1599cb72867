/*
 * Builds an SsoAccountsBinder through the application module from a package checker and an
 * accounts sync helper. get() resolves the checker provider, then the sync helper provider, and
 * hands both to provideSsoAccountsBinder, which delegates to the module and rejects null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.sso.SsoAccountsBinder;
import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for SsoAccountsBinder from the ApplicationModule.
 */
public final class SsoAccountsBinderFactory implements Factory<SsoAccountsBinder> {
  public final ApplicationModule module;

  public final Provider<SsoPackageChecker> ssoPackageCheckerProvider;

  public final Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;

  public SsoAccountsBinderFactory(ApplicationModule module, Provider<SsoPackageChecker> ssoPackageCheckerProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
    this.module = module;
    this.ssoPackageCheckerProvider = ssoPackageCheckerProvider;
    this.ssoAccountsSyncHelperProvider = ssoAccountsSyncHelperProvider;
  }

  /**
   * Runs the binding again on every call, so unless the component adds scoping, each call yields a
   * separate binder.
   */
  @Override
  public SsoAccountsBinder get() {
    return provideSsoAccountsBinder(module, ssoPackageCheckerProvider.get(), ssoAccountsSyncHelperProvider.get());
  }

  public static SsoAccountsBinderFactory create(ApplicationModule module, Provider<SsoPackageChecker> ssoPackageCheckerProvider, Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider) {
    return new SsoAccountsBinderFactory(module, ssoPackageCheckerProvider, ssoAccountsSyncHelperProvider);
  }

  /**
   * The two arguments keep the module method's order, checker before sync helper. A null result
   * becomes NullPointerException with the fixed message.
   */
  public static SsoAccountsBinder provideSsoAccountsBinder(ApplicationModule module, SsoPackageChecker ssoPackageChecker, SsoAccountsSyncHelper ssoAccountsSyncHelper) {
    return Objects.requireNonNull(module.provideSsoAccountsBinder(ssoPackageChecker, ssoAccountsSyncHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
