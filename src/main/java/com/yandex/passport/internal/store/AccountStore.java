/*
 * Holds the AccountsRetriever it is given and exposes it as a field; it keeps no state of its own.
 */
package com.yandex.passport.internal.store;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;

/**
 * The stored accounts, as the screens observe them.
 */
public class AccountStore {

    @NonNull public final AccountsRetriever accountsRetriever;

    public AccountStore(@NonNull final AccountsRetriever accountsRetriever) {
        this.accountsRetriever = accountsRetriever;
    }
}
