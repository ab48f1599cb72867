/*
 * Creates a fresh LiteRegPhoneFragment on each call; the one shared INSTANCE is handed to
 * baseNewInstance.
 */
package com.yandex.passport.domik.liteRegPhone;

import java.util.concurrent.Callable;

public final class PhoneFragmentFactory<V> implements Callable<LiteRegPhoneFragment> {
    public static final PhoneFragmentFactory INSTANCE = new PhoneFragmentFactory<>();

    @Override
    public final LiteRegPhoneFragment call() {
        return new LiteRegPhoneFragment();
    }
}
