/*
 * A single-method contract that hands back the stored accounts as an AccountList, which its
 * annotation marks as never null.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.AccountList;

/**
 * Something that reads the stored accounts.
 */
public interface AccountsReader {
    @NonNull
    AccountList readAccounts();
}
