/*
 * Pairs a stop request with a query of whether one was made.
 */
package com.yandex.passport.internal.async;

/**
 * Stops work that runs in the background; its result, if any, is then not delivered.
 */
public interface Canceller {
    void cancel();

    boolean isCanceled();
}
