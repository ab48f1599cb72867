/*
 * Gathers Canceller objects behind one lock so that a single cancel stops them all. A flag makes
 * later adds get cancelled on the spot.
 */
package com.yandex.passport.internal.async;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The running work of one owner, stopped together. Work that is added after the collection was
 * cancelled is stopped at once.
 */
public final class CancelCollection implements Canceller {

    private final List<Canceller> cancellers = new ArrayList<>();

    private boolean canceled;

    public synchronized void add(@NonNull final Canceller canceller) {
        if (canceled) {
            canceller.cancel();
        } else {
            cancellers.add(canceller);
        }
    }

    @Override
    public void cancel() {
        // The list is copied and cleared under the lock, but the cancellers run outside it, so
        // other threads' add and isCanceled calls are not held while they stop. A second cancel
        // finds the list empty and stops nothing twice.
        final List<Canceller> running;
        synchronized (this) {
            canceled = true;
            running = new ArrayList<>(cancellers);
            cancellers.clear();
        }
        for (final Canceller canceller : running) {
            canceller.cancel();
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }
}
