/*
 * A shared, stateless Callable that newInstance hands to BaseDomikFragment.createFragment; each
 * call returns a new, empty AuthBySmsFragment.
 */
package com.yandex.passport.a.t.i.smsauth;

import java.util.concurrent.Callable;

public final class AuthBySmsFragmentCreator<V> implements Callable<AuthBySmsFragment> {
    public static final AuthBySmsFragmentCreator INSTANCE = new AuthBySmsFragmentCreator<>();

    @Override
    public final AuthBySmsFragment call() {
        return new AuthBySmsFragment();
    }
}
