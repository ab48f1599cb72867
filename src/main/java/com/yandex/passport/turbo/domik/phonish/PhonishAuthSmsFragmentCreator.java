/*
 * Shared stateless Callable, exposed as INSTANCE, that returns a fresh PhonishAuthSmsFragment on
 * every call for the companion factory.
 */
package com.yandex.passport.turbo.domik.phonish;

import java.util.concurrent.Callable;

public final class PhonishAuthSmsFragmentCreator<V> implements Callable<PhonishAuthSmsFragment> {
    public static final PhonishAuthSmsFragmentCreator INSTANCE = new PhonishAuthSmsFragmentCreator();

    @Override
    public final PhonishAuthSmsFragment call() {
        return new PhonishAuthSmsFragment();
    }
}
