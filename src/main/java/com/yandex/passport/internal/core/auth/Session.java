/*
 * Holds only an AccountRemover, stored as given in a public final field. SessionCoordinator
 * receives a Session as its second argument.
 */
package com.yandex.passport.internal.core.auth;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.core.accounts.AccountRemover;

/**
 * The signed-in state of the accounts on this device.
 */
public class Session {

    @NonNull public final AccountRemover accountRemover;

    public Session(@NonNull final AccountRemover accountRemover) {
        this.accountRemover = accountRemover;
    }
}
