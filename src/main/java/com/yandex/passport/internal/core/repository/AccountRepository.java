/*
 * Pairs a Context with an AccountSynchronizer, both taken unchanged from the constructor and
 * exposed as public final fields. The class defines no loading or syncing of its own.
 */
package com.yandex.passport.internal.core.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountSynchronizer;

/**
 * The accounts as the screens load them, kept in sync with the server.
 */
public class AccountRepository {

    @NonNull public final Context context;
    @NonNull public final AccountSynchronizer accountSynchronizer;

    public AccountRepository(@NonNull final Context context, @NonNull final AccountSynchronizer accountSynchronizer) {
        this.context = context;
        this.accountSynchronizer = accountSynchronizer;
    }
}
