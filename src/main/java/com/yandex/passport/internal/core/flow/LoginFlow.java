/*
 * Runs the follow-up work after an account is saved: it touches the account's session, schedules a
 * push-token update, and starts a backup sync. AccountsUpdater calls onAccountSaved from
 * saveSignedInAccount, and this class in turn holds an AccountsUpdater. Each optional collaborator
 * may be null and is then skipped, so a flow built without any of them does nothing on save.
 */
package com.yandex.passport.internal.core.flow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.sync.SessionData;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.sso.sync.SyncCoordinator;

/**
 * What follows a change of the stored accounts.
 */
public class LoginFlow {

    @NonNull public final LoginRouter loginRouter;
    @NonNull public final AccountsUpdater accountsUpdater;
    @Nullable public final GcmRegistrationScheduler gcmRegistrationScheduler;
    @Nullable public final SmsRetriever smsRetriever;
    @Nullable public final SyncCoordinator syncCoordinator;
    @Nullable public final SessionData sessionData;

    public LoginFlow(@NonNull final LoginRouter loginRouter, @NonNull final AccountsUpdater accountsUpdater,
                     @Nullable final GcmRegistrationScheduler gcmRegistrationScheduler, @Nullable final SmsRetriever smsRetriever,
                     @Nullable final SyncCoordinator syncCoordinator, @Nullable final SessionData sessionData) {
        this.loginRouter = loginRouter;
        this.accountsUpdater = accountsUpdater;
        this.gcmRegistrationScheduler = gcmRegistrationScheduler;
        this.smsRetriever = smsRetriever;
        this.syncCoordinator = syncCoordinator;
        this.sessionData = sessionData;
    }

    /**
     * An account was signed in and saved: its session starts now, the push subscriptions follow
     * the accounts, and the applications that share the accounts get the change.
     */
    public void onAccountSaved(@NonNull final MasterAccount masterAccount) {
        if (sessionData != null) {
            // Keyed by the saved account's uid, so only that account's session entry is touched.
            sessionData.touch(masterAccount.getUid());
        }
        if (gcmRegistrationScheduler != null) {
            // The update is only scheduled here, not performed; the argument is passed to the
            // scheduler as is.
            gcmRegistrationScheduler.scheduleTokenUpdate(false);
        }
        if (syncCoordinator != null) {
            // BACKUP mode is used on every save. The three steps run in this order, and none uses
            // another's result.
            syncCoordinator.sync(SyncCoordinator.SyncMode.BACKUP);
        }
    }
}
