/*
 * Stores each AccountRow as one system account of ACCOUNT_TYPE, named by the row's name, with the
 * master token value as its password and the other fields as user data under fixed keys. readRows
 * and writeRow handle the same seven keys plus the password, so a key added to one must be added
 * to the other. AccountDataLoader reaches the store through this class, and AccountRemover writes
 * through it to drop a token.
 */
package com.yandex.passport.internal.core.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.AccountConstants;
import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.storage.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's accounts in the system account store: one system account per row, its master
 * token as the password and the rest of the row as user data.
 */
public class AccountHelper {

    @NonNull
    public final Context context;

    @NonNull
    public final PreferencesHelper preferencesHelper;

    @NonNull
    public final AccountManager accountManager;

    public AccountHelper(@NonNull final Context context, @NonNull final PreferencesHelper preferencesHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        // The AccountManager is looked up once, at construction, for the given context.
        this.accountManager = AccountManager.get(context);
    }

    @NonNull
    public List<AccountRow> readRows() {
        final List<AccountRow> rows = new ArrayList<>();
        // Only accounts of this library's type are read. A password or user data key that is
        // missing comes back as null in the row.
        for (final Account account : accountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE)) {
            rows.add(new AccountRow(account.name,
                    accountManager.getPassword(account),
                    accountManager.getUserData(account, AccountConstants.KEY_UID),
                    accountManager.getUserData(account, AccountConstants.KEY_USER_INFO_BODY),
                    accountManager.getUserData(account, AccountConstants.KEY_USER_INFO_META),
                    accountManager.getUserData(account, AccountConstants.KEY_STASH),
                    accountManager.getUserData(account, AccountConstants.KEY_ACCOUNT_TYPE),
                    accountManager.getUserData(account, AccountConstants.KEY_AFFINITY),
                    accountManager.getUserData(account, AccountConstants.KEY_EXTRA_DATA)));
        }
        return rows;
    }

    /**
     * Adds the row as a new system account, or writes it over the one of the same name.
     */
    public void writeRow(@NonNull final AccountRow row) {
        // Accounts are matched by the Account built from the row, so two rows with the same name
        // update one system account.
        final Account account = row.toAccount();
        final Bundle userData = new Bundle();
        putUserData(userData, AccountConstants.KEY_UID, row.uid);
        putUserData(userData, AccountConstants.KEY_USER_INFO_BODY, row.userInfoBody);
        putUserData(userData, AccountConstants.KEY_USER_INFO_META, row.userInfoMeta);
        putUserData(userData, AccountConstants.KEY_STASH, row.stashBody);
        putUserData(userData, AccountConstants.KEY_ACCOUNT_TYPE, row.legacyAccountType);
        putUserData(userData, AccountConstants.KEY_AFFINITY, row.legacyAffinity);
        putUserData(userData, AccountConstants.KEY_EXTRA_DATA, row.legacyExtraDataBody);
        // addAccountExplicitly returns false when the account could not be added, for example
        // because it already exists, and the update path below then runs.
        if (accountManager.addAccountExplicitly(account, row.masterTokenValue, userData)) {
            return;
        }
        // setPassword with null clears the password, which is how a row without a master token is
        // stored.
        accountManager.setPassword(account, row.masterTokenValue);
        for (final String key : new String[]{AccountConstants.KEY_UID, AccountConstants.KEY_USER_INFO_BODY,
                AccountConstants.KEY_USER_INFO_META, AccountConstants.KEY_STASH,
                AccountConstants.KEY_ACCOUNT_TYPE, AccountConstants.KEY_AFFINITY,
                AccountConstants.KEY_EXTRA_DATA}) {
            // All seven keys are set, even those absent from the bundle. getString gives null for
            // them, and setUserData with null clears the old value, so fields that are null in the
            // row do not linger from an earlier write.
            accountManager.setUserData(account, key, userData.getString(key));
        }
    }

    public boolean removeAccount(@NonNull final Account account) {
        // Returns the store's answer as it is; AccountDataLoader passes it up.
        return accountManager.removeAccountExplicitly(account);
    }

    /**
     * A null value is left out: an account's user data holds no null entries.
     */
    private static void putUserData(@NonNull final Bundle userData, @NonNull final String key, @Nullable final String value) {
        // On an update a skipped key is still cleared, by the loop in writeRow.
        if (value != null) {
            userData.putString(key, value);
        }
    }
}
