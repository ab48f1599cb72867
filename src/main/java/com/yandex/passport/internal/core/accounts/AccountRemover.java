/*
 * Deletes accounts through AccountDataLoader, either synchronously with an exception on failure or
 * through a Callback, and can instead strip only the master token. The callback variant wraps the
 * same synchronous removal in a Runnable, so both paths decide success the same way.
 * AccountSynchronizer calls invalidateMasterToken when the server refuses a token.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.MasterAccount;

/**
 * Takes accounts, or only their master token, off the device.
 */
public class AccountRemover {

    /**
     * Told how a removal ended.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(@NonNull Exception exception);
    }

    @NonNull
    public final AccountDataLoader accountDataLoader;

    @NonNull
    public final EventReporter eventReporter;

    public AccountRemover(@NonNull final AccountDataLoader accountDataLoader, @NonNull final EventReporter eventReporter) {
        this.accountDataLoader = accountDataLoader;
        this.eventReporter = eventReporter;
    }

    public void removeAccount(@NonNull final MasterAccount masterAccount) {
        // A false result from the store becomes an IllegalStateException naming the account, so a
        // failed removal cannot pass unnoticed.
        if (!accountDataLoader.remove(masterAccount)) {
            throw new IllegalStateException("Account " + masterAccount.getAccountName() + " was not removed");
        }
    }

    /**
     * With background set the removal runs off the calling thread; the callback is told either
     * way.
     */
    public void removeAccount(@NonNull final MasterAccount masterAccount, @NonNull final Callback callback,
                              final boolean background) {
        // Only runtime exceptions are caught, which covers the IllegalStateException above;
        // onSuccess runs only after the removal returned normally.
        final Runnable removal = () -> {
            try {
                removeAccount(masterAccount);
            } catch (RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess();
        };
        if (background) {
            // In the background case the callback runs on the new thread, not on the caller's.
            new Thread(removal, "passport-remove-account").start();
        } else {
            removal.run();
        }
    }

    /**
     * The server refused the account's master token: the account stays on the device without it,
     * so the user is asked to sign in to it again.
     */
    public void invalidateMasterToken(@NonNull final MasterAccount masterAccount) {
        final AccountRow row = masterAccount.toAccountRow();
        // The row is rewritten with every field kept except the master token, which is set to
        // null; writeRow then clears the stored password.
        accountDataLoader.accountHelper.writeRow(new AccountRow(row.name, null, row.uid, row.userInfoBody,
                row.userInfoMeta, row.stashBody, row.legacyAccountType, row.legacyAffinity,
                row.legacyExtraDataBody));
    }
}
