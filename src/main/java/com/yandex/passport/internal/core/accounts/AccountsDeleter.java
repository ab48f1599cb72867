/*
 * Holds an account remover, a client chooser for backend clients and a clock. The constructor sets
 * them in public final fields, and no method in this class acts on them.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * Removes accounts the server no longer knows.
 */
public class AccountsDeleter {

    @NonNull public final AccountRemover accountRemover;
    @NonNull public final ClientChooser clientChooser;
    @NonNull public final Clock clock;

    /**
     * Every argument is stored as given; nothing is checked or copied.
     */
    public AccountsDeleter(@NonNull final AccountRemover accountRemover, @NonNull final ClientChooser clientChooser,
                           @NonNull final Clock clock) {
        this.accountRemover = accountRemover;
        this.clientChooser = clientChooser;
        this.clock = clock;
    }
}
