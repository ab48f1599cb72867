/*
 * Takes the accounts of each trusted group of applications first, and only then shares this
 * device's accounts, so the share starts from the merged set. One package per group is asked. A
 * failure with one package is logged and does not stop the others.
 */
package com.yandex.passport.internal.sso;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.sso.SsoGroup;
import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.sso.sync.SsoAccountsSyncHelper;
import com.yandex.passport.sso.sync.SyncCoordinator;

/**
 * The first run with account sharing: takes the accounts of every trusted application, then
 * shares this device's accounts with them.
 */
public class SsoBootstrapHelper {
    public final SsoPackageChecker ssoPackageChecker;
    public final SyncCoordinator syncCoordinator;
    public final SsoAccountsSyncHelper ssoAccountsSyncHelper;

    public SsoBootstrapHelper(SsoPackageChecker ssoPackageChecker, SyncCoordinator syncCoordinator,
                              SsoAccountsSyncHelper ssoAccountsSyncHelper) {
        this.ssoPackageChecker = ssoPackageChecker;
        this.syncCoordinator = syncCoordinator;
        this.ssoAccountsSyncHelper = ssoAccountsSyncHelper;
    }

    public void bootstrap() {
        for (SsoGroup group : ssoPackageChecker.getSsoAccounts()) {
            // Only the group's first application is asked. A group must hold at least one
            // application, since this line is outside the try.
            String packageName = group.getApplications().get(0).getPackageName();
            try {
                ssoAccountsSyncHelper.syncWithPackage(packageName, SsoAccountsSyncHelper.Source.BOOTSTRAP);
            } catch (Exception e) {
                Logger.error("Accounts of " + packageName + " were not taken", e);
            }
        }
        // Runs once, after every package was tried, whatever each attempt returned.
        syncCoordinator.sync(SyncCoordinator.SyncMode.BOOTSTRAP);
    }
}
