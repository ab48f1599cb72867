package ru.yandex.mobile.avia.kotlin.service;

import w.t.b;

/**
 * Shared stateless success subscriber; the value emitted by the update chain is discarded.
 */
public final class OnSuccessHandler<T> implements b {
    public static final OnSuccessHandler INSTANCE = new OnSuccessHandler<>();

    @Override
    public void d(Object o) {
        // Nothing to do once the update has finished.
    }
}
