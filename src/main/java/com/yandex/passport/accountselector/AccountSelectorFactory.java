/*
 * Callable that builds a fresh, argument-less CarouselFragment; Companion.newInstance passes the
 * shared INSTANCE to baseNewInstance as the creator.
 */
package com.yandex.passport.accountselector;

import java.util.concurrent.Callable;

public final class AccountSelectorFactory<V> implements Callable<CarouselFragment> {
    public static final AccountSelectorFactory INSTANCE = new AccountSelectorFactory<>();

    @Override
    public final CarouselFragment call() {
        return new CarouselFragment();
    }
}
