/*
 * Holds a Context, the core AccountsRetriever for the stored accounts, and a
 * ClientTokenGettingInteractor that obtains OAuth tokens per account. All three come from the
 * constructor and live in public final fields, and no method here uses them.
 */
package com.yandex.passport.internal.core.registration;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;

/**
 * Registers the accounts of this device for the application.
 */
public class AccountRegistrar {

    @NonNull public final Context context;
    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final ClientTokenGettingInteractor clientTokenGettingInteractor;

    public AccountRegistrar(@NonNull final Context context, @NonNull final AccountsRetriever accountsRetriever,
                            @NonNull final ClientTokenGettingInteractor clientTokenGettingInteractor) {
        this.context = context;
        this.accountsRetriever = accountsRetriever;
        this.clientTokenGettingInteractor = clientTokenGettingInteractor;
    }
}
