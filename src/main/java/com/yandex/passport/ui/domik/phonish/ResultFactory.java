package com.yandex.passport.ui.domik.phonish;

import java.util.concurrent.Callable;

/**
 * A factory for creating a PhonishFragment object.
 * @param <V> the generic type
 */
public final class ResultFactory<V> implements Callable<PhonishFragment> {

    /** The Constant INSTANCE. */
    public static final ResultFactory INSTANCE = new ResultFactory();

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public final PhonishFragment call() {
        // Each call builds a fresh fragment, so the shared INSTANCE holds no state between calls.
        return new PhonishFragment();
    }
}
