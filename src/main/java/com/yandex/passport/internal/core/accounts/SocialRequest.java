/*
 * Bundles an account remover and a client chooser passed in at construction. The class only stores
 * them in public final fields and defines no behaviour of its own.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * Asks the server about the social profiles of accounts.
 */
public class SocialRequest {

    @NonNull public final AccountRemover accountRemover;
    @NonNull public final ClientChooser clientChooser;

    public SocialRequest(@NonNull final AccountRemover accountRemover, @NonNull final ClientChooser clientChooser) {
        this.accountRemover = accountRemover;
        this.clientChooser = clientChooser;
    }
}
