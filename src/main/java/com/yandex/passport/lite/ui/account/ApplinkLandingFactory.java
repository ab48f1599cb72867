/*
 * Supplies a new ApplinkLandingFragment on each call; ApplinkLandingFragment.Companion hands the
 * shared INSTANCE to the base createFragment.
 */
package com.yandex.passport.lite.ui.account;

import java.util.concurrent.Callable;

public final class ApplinkLandingFactory<V>
implements Callable<ApplinkLandingFragment> {
    public static final ApplinkLandingFactory INSTANCE = new ApplinkLandingFactory();

    @Override
    public final ApplinkLandingFragment call() {
        return new ApplinkLandingFragment();
    }
}
