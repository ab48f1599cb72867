/*
 * A single-method listener that Task calls on the main thread with a result or an error.
 */
package com.yandex.passport.internal.async;

/**
 * Receives a value: the result of a task, its error, or an event.
 */
public interface Callback<T> {
    void call(T value);
}
