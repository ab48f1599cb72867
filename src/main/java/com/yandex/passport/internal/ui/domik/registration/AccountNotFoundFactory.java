/*
 * Supplies new AccountNotFoundFragment instances to BaseDomikFragment.baseNewInstance; the shared
 * INSTANCE keeps no state, so it serves every call.
 */
package com.yandex.passport.internal.ui.domik.registration;

import java.util.concurrent.Callable;

/**
 * Creates {@link AccountNotFoundFragment} instances.
 */
public final class AccountNotFoundFactory<V> implements Callable<AccountNotFoundFragment> {
    public static final AccountNotFoundFactory<AccountNotFoundFragment> INSTANCE =
            new AccountNotFoundFactory<>();

    @Override
    public AccountNotFoundFragment call() {
        return new AccountNotFoundFragment();
    }
}
