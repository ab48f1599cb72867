/*
 * Shares this application's accounts with the other applications that ssoPackageChecker lists, and
 * takes in accounts from an application that announced itself. sync checks the sharing policy and
 * queues a SyncTask on a private single-thread executor, so sync runs happen one at a time in the
 * order they were asked for. performSync pushes the accounts to one application per group through
 * ssoSession, and falls back to an announce broadcast when that push throws. syncWithPackage is
 * the receiving side: it checks the package with ssoPackageChecker before handing it to a helper
 * got fresh from localAccountsProvider.
 */
package com.yandex.passport.sso.sync;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.sso.AccountSharingPolicy;
import com.yandex.passport.sso.SsoAccount;
import com.yandex.passport.sso.SsoExperimentDisabledException;
import com.yandex.passport.sso.SsoGroup;
import com.yandex.passport.sso.SsoPackageChecker;
import com.yandex.passport.sso.SsoSession;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Provider;

/**
 * Shares this device's accounts with the trusted applications of the same maker, and takes theirs.
 */
public class SyncCoordinator {
    /**
     * The action of the broadcast that announce sends to a single package.
     */
    public static final String ACTION_SSO_ANNOUNCEMENT = "com.yandex.passport.ACTION_SSO_ANNOUNCEMENT";
    /** The announcing application's package name. */
    public static final String EXTRA_PACKAGE = "com.yandex.passport.EXTRA_SSO_PACKAGE";

    /**
     * Why the accounts are shared: the application's first run with account sharing, or a change
     * of its accounts.
     */
    public enum SyncMode {
        BOOTSTRAP,
        BACKUP
    }

    public final Context context;
    public final SsoPackageChecker ssoPackageChecker;
    public final AccountSharingPolicy accountSharingPolicy;
    public final EventReporter reporter;
    public final SsoSession ssoSession;
    public final Provider<SsoAccountsSyncHelper> localAccountsProvider;
    /**
     * One thread, so queued sync tasks never overlap and run in the order they were submitted.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public SyncCoordinator(Context context, SsoPackageChecker ssoPackageChecker, AccountSharingPolicy accountSharingPolicy,
                           EventReporter reporter, SsoSession ssoSession,
                           Provider<SsoAccountsSyncHelper> localAccountsProvider) {
        this.context = context;
        this.ssoPackageChecker = ssoPackageChecker;
        this.accountSharingPolicy = accountSharingPolicy;
        this.reporter = reporter;
        this.ssoSession = ssoSession;
        this.localAccountsProvider = localAccountsProvider;
    }

    /**
     * Shares the accounts off the calling thread; nothing while sharing is disabled.
     */
    public void sync(SyncMode syncMode) {
        // The policy is read when sync is called, not when the task later runs on the executor.
        if (!accountSharingPolicy.isAccountSharingDisabled()) {
            executor.execute(new SyncTask(this, syncMode));
        }
    }

    /**
     * Inserts the accounts into the newest application of each trusted group. Where that fails
     * the application is told by an announcement, so that it fetches them itself.
     */
    public static void performSync(SyncCoordinator coordinator, SyncMode syncMode, List<SsoAccount> accounts) {
        // The mode only picks the event names: for BACKUP a good insert reports
        // insertAccountsInBackup, and a failed one reports insertAccountsFailed, then
        // sendBroadcastInBackup.
        boolean bootstrap = syncMode == SyncMode.BOOTSTRAP;
        for (SsoGroup group : coordinator.ssoPackageChecker.getSsoAccounts()) {
            // Only the application at index 0 of each group is used; get(0) sits outside the try,
            // so a group with no applications ends the whole loop with an exception.
            String packageName = group.getApplications().get(0).getPackageName();
            try {
                coordinator.ssoSession.insertAccounts(packageName, accounts);
                coordinator.reporter.reportSso(bootstrap ? AnalyticsEvents.SsoEvent.insertAccountsInBootstrap
                        : AnalyticsEvents.SsoEvent.insertAccountsInBackup, packageName, accounts.size());
            } catch (RuntimeException e) {
                coordinator.reporter.reportSso(AnalyticsEvents.SsoEvent.insertAccountsFailed, packageName, accounts.size());
                coordinator.announce(packageName);
                coordinator.reporter.reportSso(bootstrap ? AnalyticsEvents.SsoEvent.sendBroadcastInBootstrap
                        : AnalyticsEvents.SsoEvent.sendBroadcastInBackup, packageName, accounts.size());
            }
        }
    }

    /**
     * Takes the accounts of an application that announced itself, once it is seen to be trusted.
     */
    public void syncWithPackage(String packageName, SsoAccountsSyncHelper.Source source)
            throws SsoExperimentDisabledException {
        // The check comes first, so an unverified package throws SecurityException before any
        // helper is made or any account is read.
        if (!ssoPackageChecker.verifyPackage(packageName)) {
            throw new SecurityException("Unknown application " + packageName);
        }
        localAccountsProvider.get().syncWithPackage(packageName, source);
    }

    public void announce(String packageName) {
        // setPackage limits delivery to that one package, and the extra names this application so
        // the receiver knows who announced.
        context.sendBroadcast(new Intent(ACTION_SSO_ANNOUNCEMENT).setPackage(packageName)
                .putExtra(EXTRA_PACKAGE, context.getPackageName()));
    }
}
