/*
 * Holds the three collaborators it is built with: the core AccountsRetriever for reading stored
 * accounts, an AccountRemover, and a ClientChooser for per-environment backend clients. They sit
 * in public final fields, and no method here uses them.
 */
package com.yandex.passport.internal.core.auth;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * The accounts' credentials as the server checks them.
 */
public class Credentials {

    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final AccountRemover accountRemover;
    @NonNull public final ClientChooser clientChooser;

    public Credentials(@NonNull final AccountsRetriever accountsRetriever, @NonNull final AccountRemover accountRemover,
                       @NonNull final ClientChooser clientChooser) {
        this.accountsRetriever = accountsRetriever;
        this.accountRemover = accountRemover;
        this.clientChooser = clientChooser;
    }
}
