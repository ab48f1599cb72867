/*
 * Shared Callable that returns a new, argument-free TurboAuthFragment on each call;
 * TurboAuthFragment.Companion passes it to the base fragment's instance builder.
 */
package com.yandex.passport.turboauth;

import java.util.concurrent.Callable;

public final class TurboAuthFragmentFactory<V> implements Callable<TurboAuthFragment> {
    public static final TurboAuthFragmentFactory instance;

    static {
        TurboAuthFragmentFactory turboAuthFragment = new TurboAuthFragmentFactory();
        instance = turboAuthFragment;
    }

    @Override
    public final TurboAuthFragment call() {
        return new TurboAuthFragment();
    }
}
