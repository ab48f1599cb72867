/*
 * Supplies a new AccountIntroFragment on each call; AccountIntroFragment.Companion hands the
 * shared INSTANCE to the base createFragment.
 */
package com.yandex.passport.lite.ui.account;

import java.util.concurrent.Callable;

public final class IntroFragmentFactory<V>
implements Callable<AccountIntroFragment> {
    public static final IntroFragmentFactory INSTANCE = new IntroFragmentFactory();

    @Override
    public final AccountIntroFragment call() {
        return new AccountIntroFragment();
    }
}
