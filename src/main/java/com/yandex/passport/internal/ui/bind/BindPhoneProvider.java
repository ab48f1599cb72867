package com.yandex.passport.internal.ui.bind;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.ClientChooser;

/**
 * What the bind-phone screens bind a phone to an account with.
 */
public class BindPhoneProvider {

    @NonNull public final ClientChooser clientChooser;
    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final AccountRemover accountRemover;

    public BindPhoneProvider(@NonNull final ClientChooser clientChooser, @NonNull final AccountsRetriever accountsRetriever,
                             @NonNull final AccountRemover accountRemover) {
        this.clientChooser = clientChooser;
        this.accountsRetriever = accountsRetriever;
        this.accountRemover = accountRemover;
    }
}
