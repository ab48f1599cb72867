/*
 * An observer adapter that forwards a change to the wrapped ValueObserver only when the new value
 * is not null, and skips nulls silently.
 */
package com.yandex.passport.theme;

import androidx.lifecycle.Observer;

public final class NonNullObserver<T> implements Observer<T> {
    public final ValueObserver<T> observer;

    public NonNullObserver(ValueObserver<T> valueObserver) {
        this.observer = valueObserver;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            this.observer.onChanged(t);
        }
    }
}
