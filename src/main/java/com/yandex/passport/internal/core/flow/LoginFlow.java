package com.yandex.passport.internal.core.flow;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountsUpdater;

/**
 * What follows a change of the stored accounts.
 */
public class LoginFlow {

    @NonNull public final LoginRouter loginRouter;
    @NonNull public final AccountsUpdater accountsUpdater;

    public LoginFlow(@NonNull final LoginRouter loginRouter, @NonNull final AccountsUpdater accountsUpdater) {
        this.loginRouter = loginRouter;
        this.accountsUpdater = accountsUpdater;
    }
}
