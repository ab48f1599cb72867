/*
 * Stateless Callable, shared through INSTANCE, that builds a new SmsFragment on each call.
 */
package com.yandex.passport.turbo.domik;

import java.util.concurrent.Callable;

public final class SmsFragmentCreator<V> implements Callable<SmsFragment> {
    public static final SmsFragmentCreator INSTANCE = new SmsFragmentCreator();

    @Override
    public final SmsFragment call() {
        return new SmsFragment();
    }
}
