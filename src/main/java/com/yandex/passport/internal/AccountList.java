/*
 * Holds one read of the account store. The constructor copies the rows, turns each one into a
 * MasterAccount through toAccountInfo, and keeps both lists unmodifiable. Every lookup scans
 * masterAccounts in row order and returns the first match or null, and several lookups are aliases
 * of getAccountByUid.
 */
package com.yandex.passport.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the account store as read, and the accounts they make. Rows that make no account
 * are kept but left out of the accounts.
 */
public final class AccountList implements AccountsSnapshot {

    @NonNull
    public final List<AccountRow> rows;

    @NonNull
    public final List<MasterAccount> masterAccounts;

    public AccountList(@NonNull final List<AccountRow> rows) {
        // Copied before wrapping, so later changes to the caller's list do not show through.
        this.rows = Collections.unmodifiableList(new ArrayList<>(rows));
        final List<MasterAccount> accounts = new ArrayList<>();
        for (final AccountRow row : rows) {
            final MasterAccount account = row.toAccountInfo();
            // A row that gives null stays in rows but adds no account, so masterAccounts can be
            // shorter than rows.
            if (account != null) {
                accounts.add(account);
            }
        }
        this.masterAccounts = Collections.unmodifiableList(accounts);
    }

    @Override
    @NonNull
    public List<MasterAccount> getMasterAccounts() {
        return masterAccounts;
    }

    @Override
    @Nullable
    public MasterAccount getAccountByUid(@NonNull final Uid uid) {
        for (final MasterAccount account : masterAccounts) {
            // Matches by Uid.equals in a linear scan, so if two rows share a uid, the earlier
            // row's account wins.
            if (account.getUid().equals(uid)) {
                return account;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public MasterAccount getAccountByName(@NonNull final String name) {
        for (final MasterAccount account : masterAccounts) {
            if (account.getAccountName().equals(name)) {
                return account;
            }
        }
        return null;
    }

    @Nullable
    public MasterAccount getMasterAccount(@NonNull final Uid uid) {
        return getAccountByUid(uid);
    }

    /**
     * The account whose uid has this value, in whichever environment it is.
     */
    @Nullable
    public MasterAccount getMasterAccount(final long uidValue) {
        for (final MasterAccount account : masterAccounts) {
            // Compares only the numeric value, so when the same value exists in two environments,
            // the earlier row's account is returned.
            if (account.getUid().getValue() == uidValue) {
                return account;
            }
        }
        return null;
    }

    @Nullable
    public MasterAccount findAccount(@NonNull final Uid uid) {
        return getAccountByUid(uid);
    }

    @Nullable
    public MasterAccount findByUid(@NonNull final Uid uid) {
        return getAccountByUid(uid);
    }

    @Override
    public String toString() {
        // Prints the rows only, since the accounts are derived from them.
        return "AccountList(rows=" + rows + ")";
    }
}
