/*
 * Supplies a new MessageSentFragment on each call; MessageSentFragment.Companion hands the shared
 * INSTANCE to the base createFragment.
 */
package com.yandex.passport.lite.ui.account;

import java.util.concurrent.Callable;

public final class PullingFragmentFactory<V>
implements Callable<MessageSentFragment> {
    public static final PullingFragmentFactory INSTANCE = new PullingFragmentFactory();

    @Override
    public final MessageSentFragment call() {
        return new MessageSentFragment();
    }
}
