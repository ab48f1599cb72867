package com.yandex.passport.a.t.i.suggestions;

import java.util.concurrent.Callable;

/**
 * Stateless factory for baseNewInstance, so one shared instance serves every call.
 */
public final class SuggestAccountsFragmentCreator<V> implements Callable<SuggestAccountsFragment> {

    public static final SuggestAccountsFragmentCreator INSTANCE = new SuggestAccountsFragmentCreator<>();

    @Override
    public final SuggestAccountsFragment call() {
        return new SuggestAccountsFragment();
    }
}
