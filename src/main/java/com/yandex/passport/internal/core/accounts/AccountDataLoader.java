/*
 * Converts between MasterAccount objects and the rows AccountHelper keeps in the system account
 * store. readAccounts wraps every row in an AccountList, save writes one account's row, and remove
 * deletes its system account. AccountSyncer and AccountSynchronizer read through this class, and
 * AccountRemover removes through it.
 */
package com.yandex.passport.internal.core.accounts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.storage.PreferencesHelper;

/**
 * Reads and writes whole accounts in the system account store.
 */
public class AccountDataLoader implements AccountsReader {

    @NonNull
    public final Context context;

    @NonNull
    public final AccountHelper accountHelper;

    @NonNull
    public final EventReporter eventReporter;

    @NonNull
    public final PreferencesHelper preferencesHelper;

    @NonNull
    public final Clock clock;

    public AccountDataLoader(@NonNull final Context context, @NonNull final AccountHelper accountHelper,
                             @NonNull final EventReporter eventReporter,
                             @NonNull final PreferencesHelper preferencesHelper, @NonNull final Clock clock) {
        this.context = context;
        this.accountHelper = accountHelper;
        this.eventReporter = eventReporter;
        this.preferencesHelper = preferencesHelper;
        this.clock = clock;
    }

    @Override
    @NonNull
    public AccountList readAccounts() {
        // Each call reads the store afresh; nothing is cached between calls.
        return new AccountList(accountHelper.readRows());
    }

    /**
     * Keeps the account under its name: a new one is added, a known one is overwritten.
     */
    public void save(@NonNull final MasterAccount masterAccount) {
        // The account becomes a row first, so everything AccountHelper stores must come out of
        // toAccountRow.
        accountHelper.writeRow(masterAccount.toAccountRow());
    }

    public boolean remove(@NonNull final MasterAccount masterAccount) {
        // Returns false when the store did not remove the account; AccountRemover turns that
        // result into an IllegalStateException.
        return accountHelper.removeAccount(masterAccount.getAccount());
    }
}
