package ru.yandex.mobile.avia.kotlin.service;

import rx.functions.Action1;

/**
 * Shared stateless success subscriber; the value emitted by the update chain is discarded.
 */
public final class OnSuccessHandler<T> implements Action1 {
    public static final OnSuccessHandler INSTANCE = new OnSuccessHandler<>();

    @Override
    public void call(Object o) {
        // Nothing to do once the update has finished.
    }
}
