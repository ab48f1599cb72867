/*
 * Stateless Callable that builds a new PasswordCreationFragment on each call. Its shared INSTANCE
 * is what the fragment's newInstance passes to the fragment factory.
 */
package com.yandex.passport.ui.domik.password;

import java.util.concurrent.Callable;

public final class PasswordCreationFragmentProvider<V> implements Callable<PasswordCreationFragment> {
    public static final PasswordCreationFragmentProvider INSTANCE = new PasswordCreationFragmentProvider<>();

    @Override // java.util.concurrent.Callable
    public final PasswordCreationFragment call() {
        return new PasswordCreationFragment();
    }
}
