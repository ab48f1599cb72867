/*
 * Bundles a Context, a ClientChooser and an AccountsRetriever, fixed at construction in public
 * final fields, with no methods of its own.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * The server calls the provider makes for another application on the accounts of this device.
 */
public class Client {

    @NonNull public final Context context;
    @NonNull public final ClientChooser clientChooser;
    @NonNull public final AccountsRetriever accountsRetriever;

    public Client(@NonNull final Context context, @NonNull final ClientChooser clientChooser,
                  @NonNull final AccountsRetriever accountsRetriever) {
        this.context = context;
        this.clientChooser = clientChooser;
        this.accountsRetriever = accountsRetriever;
    }
}
