/*
 * Creates a new LiteRegSmsFragment on each call; the shared INSTANCE is passed to baseNewInstance.
 */
package com.yandex.passport.domik.liteRegSms;

import java.util.concurrent.Callable;

public final class SmsFragmentFactory<V> implements Callable<LiteRegSmsFragment> {
    public static final SmsFragmentFactory INSTANCE = new SmsFragmentFactory<>();

    @Override
    public final  LiteRegSmsFragment call() {
        return new LiteRegSmsFragment();
    }
}
