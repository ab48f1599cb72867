/*
 * A LiveData that hands each non-null value to its observer only once. setValue raises a pending
 * flag, and the wrapping observer clears it atomically before delivering. A repeat delivery, such
 * as when a lifecycle becomes active again, therefore finds nothing pending.
 */
package com.yandex.passport.theme;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import com.yandex.passport.internal.Logger;

public class SingleEventLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    public void observe(LifecycleOwner owner, ValueObserver<T> observer) {
        // With several observers, the first one notified consumes the event and the rest get
        // nothing; the code only logs a warning.
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, value -> notifyIfPending(observer, value));
    }

    @Override
    public void setValue(T value) {
        // A null is ignored entirely: the stored value is not changed and no one is notified.
        if (value != null) {
            pending.set(true);
            // The flag is raised before this call because super.setValue notifies active observers
            // synchronously.
            super.setValue(value);
        }
    }

    private void notifyIfPending(ValueObserver observer, Object value) {
        // The atomic check-and-clear ensures that only one delivery per value gets through.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(Objects.requireNonNull(value));
        }
    }

    public void observeValue(LifecycleOwner owner, ValueObserver<T> observer) {
        observe(owner, observer);
    }

    public void subscribe(LifecycleOwner owner, ValueObserver<T> observer) {
        observe(owner, observer);
    }
}
