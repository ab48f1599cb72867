/*
 * The observer type that the LiveData wrappers here accept, passed as a single-method callback for
 * changed values.
 */
package com.yandex.passport.theme;

import androidx.lifecycle.Observer;

public interface ValueObserver<T> extends Observer<T> {
    @Override
    void onChanged(T t);
}
