/*
 * Carries the core AccountsRetriever and a Clock handed to the constructor, exposed as public
 * final fields. There is no logic here that combines them.
 */
package com.yandex.passport.internal.core.auth;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

/**
 * How long the accounts' tokens are trusted.
 */
public class TokenConfig {

    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final Clock clock;

    public TokenConfig(@NonNull final AccountsRetriever accountsRetriever, @NonNull final Clock clock) {
        this.accountsRetriever = accountsRetriever;
        this.clock = clock;
    }
}
