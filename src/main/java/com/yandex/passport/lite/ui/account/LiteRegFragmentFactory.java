/*
 * Supplies a new LiteRegFragment on each call; the shared FACTORY instance is what the Companion's
 * newInstance hands to createFragment.
 */
package com.yandex.passport.lite.ui.account;

import java.util.concurrent.Callable;

public final class LiteRegFragmentFactory<V> implements Callable<LiteRegFragment> {
    public static final LiteRegFragmentFactory FACTORY = new LiteRegFragmentFactory();

    @Override // java.util.concurrent.Callable
    public final LiteRegFragment call() {
        return new LiteRegFragment();
    }
}
