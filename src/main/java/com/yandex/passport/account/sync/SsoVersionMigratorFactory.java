/*
 * Dagger factory for SsoVersionMigrator that holds providers for the Context, PreferencesHelper,
 * SsoBootstrapHelper and AccountSharingPolicy. On each get() it reads all four and passes them in
 * that order to the SsoVersionMigrator constructor. The static create builds the factory from
 * providers, and newInstance builds a migrator from ready instances, so callers can use either
 * path.
 */
package com.yandex.passport.account.sync;

import android.content.Context;

import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.storage.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoVersionMigratorFactory implements Factory<SsoVersionMigrator> {
    public final Provider<Context> contextProvider;
    public final Provider<PreferencesHelper> preferencesHelperProvider;
    public final Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider;
    /**
     * Supplies the AccountSharingPolicy that the migrator checks first, to decide between
     * resetting the stored version and running the version comparison.
     */
    public final Provider<AccountSharingPolicy> ssoDisablerProvider;

    public SsoVersionMigratorFactory(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider, Provider<AccountSharingPolicy> ssoDisablerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.ssoBootstrapHelperProvider = ssoBootstrapHelperProvider;
        this.ssoDisablerProvider = ssoDisablerProvider;
    }

    public static SsoVersionMigratorFactory create(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider, Provider<AccountSharingPolicy> ssoDisablerProvider) {
        return new SsoVersionMigratorFactory(contextProvider, preferencesHelperProvider, ssoBootstrapHelperProvider, ssoDisablerProvider);
    }

    public static SsoVersionMigrator newInstance(Context context, PreferencesHelper preferencesHelper, SsoBootstrapHelper ssoBootstrapHelper, AccountSharingPolicy accountSharingPolicy) {
        return new SsoVersionMigrator(context, preferencesHelper, ssoBootstrapHelper, accountSharingPolicy);
    }

    @Override
    public SsoVersionMigrator get() {
        // No migrator is cached; each call yields a new instance built from fresh provider values.
        return newInstance(this.contextProvider.get(), this.preferencesHelperProvider.get(), this.ssoBootstrapHelperProvider.get(), this.ssoDisablerProvider.get());
    }
}
