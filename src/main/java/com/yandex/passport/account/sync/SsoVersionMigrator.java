/*
 * Runs an SSO bootstrap when the app version rises above the last version recorded in preferences,
 * then records the current version. When account sharing is disabled it instead resets the stored
 * version to 0, so a later run with sharing enabled sees 0 as the saved version and bootstraps
 * again.
 */
package com.yandex.passport.account.sync;

import android.content.Context;

import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.storage.PreferencesHelper;
import com.yandex.passport.internal.utils.VersionHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SsoVersionMigrator {
    public final Context context;
    public final PreferencesHelper preferencesHelper;
    public final SsoBootstrapHelper ssoBootstrapHelper;
    public final AccountSharingPolicy ssoDisabler;

    public SsoVersionMigrator(Context context, PreferencesHelper preferencesHelper, SsoBootstrapHelper ssoBootstrapHelper, AccountSharingPolicy ssoDisabler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(ssoBootstrapHelper, "ssoBootstrapHelper");
        Intrinsics.checkNotNullParameter(ssoDisabler, "ssoDisabler");
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.ssoBootstrapHelper = ssoBootstrapHelper;
        this.ssoDisabler = ssoDisabler;
    }

    public final void migrateIfNeeded() {
        if (this.ssoDisabler.isAccountSharingDisabled()) {
            this.preferencesHelper.setLastVersion(0);
            return;
        }
        int savedVersion = this.preferencesHelper.getLastVersion();
        int version = VersionHelper.Companion.getVersion(this.context);
        // Only an increase triggers work; an equal or lower current version leaves the stored
        // value untouched.
        if (savedVersion < version) {
            // stored versions below 70000 still need the SSO bootstrap
            if (savedVersion < 70000) {
                this.ssoBootstrapHelper.bootstrap();
            }
            // Stored after the bootstrap, so a bootstrap that throws leaves the old version in
            // place. Example: saved 65000 and current 71000 bootstraps and stores 71000; saved
            // 70500 and current 71000 only stores 71000.
            this.preferencesHelper.setLastVersion(version);
        }
    }
}
