/*
 * Reads the stored accounts by reaching through the account syncer to its data loader. Every
 * getter and the AccountsReader method go through retrieve, so each call reads afresh and returns
 * whatever the loader gives.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.AccountList;

/**
 * Where the library's parts get the stored accounts.
 */
public class AccountsRetriever implements AccountsReader {

    @NonNull
    public final AccountSyncer accountSyncer;

    public AccountsRetriever(@NonNull final AccountSyncer accountSyncer) {
        this.accountSyncer = accountSyncer;
    }

    @NonNull
    public AccountList retrieve() {
        // Each call goes to the loader and no result is kept here, so two calls may return
        // different lists if the accounts changed in between.
        return accountSyncer.accountDataLoader.readAccounts();
    }

    @NonNull
    public AccountList getSnapshot() {
        return retrieve();
    }

    public AccountList getAccountsSnapshot() {
        return retrieve();
    }

    public AccountList getAccounts() {
        return retrieve();
    }

    public AccountList getAccountList() {
        return retrieve();
    }

    @Override
    @NonNull
    public AccountList readAccounts() {
        return retrieve();
    }
}
