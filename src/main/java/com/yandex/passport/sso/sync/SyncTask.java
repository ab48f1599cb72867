/*
 * Runnable that runs one SSO sync pass for a coordinator. It reads the local SSO accounts, reports
 * the start with a fresh UUID and the account count, lets the coordinator sync in the given mode,
 * then reports the elapsed time under the same UUID.
 */
package com.yandex.passport.sso.sync;

import android.os.SystemClock;

import com.yandex.passport.sso.SsoAccount;

import java.util.List;
import java.util.UUID;

public final class SyncTask implements Runnable {
    public final SyncCoordinator syncer;
    public final SyncCoordinator.SyncMode syncMode;

    public SyncTask(SyncCoordinator syncCoordinator, SyncCoordinator.SyncMode syncMode) {
        this.syncer = syncCoordinator;
        this.syncMode = syncMode;
    }

    @Override
    public final void run() {
        try {
            // elapsedRealtime is monotonic, so the measured duration is unaffected by wall-clock
            // changes. For example, a start of 1000 and an end of 1250 report 250 ms.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String uuid = UUID.randomUUID().toString();
            List<SsoAccount> accounts = this.syncer.localAccountsProvider.get().getLocalSsoAccounts();
            this.syncer.reporter.reportSsoSyncStarted(uuid, accounts.size());
            SyncCoordinator.performSync(this.syncer, this.syncMode, accounts);
            // This report is skipped when performSync throws, so a start event can lack its
            // finish. The throwable then leaves run unchanged through sneakyThrow.
            this.syncer.reporter.reportSsoSyncFinished(SystemClock.elapsedRealtime() - elapsedRealtime, uuid);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
