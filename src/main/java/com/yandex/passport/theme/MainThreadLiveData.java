/*
 * A MutableLiveData whose postValue applies the value at once when called on the main thread
 * instead of queueing it. Its observers are wrapped in NonNullObserver so they never receive null.
 * The companion builds instances either empty or already holding a value.
 */
package com.yandex.passport.theme;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainThreadLiveData<T> extends MutableLiveData<T> {
    public static final Companion Companion = new Companion(null);

    public final void observe(LifecycleOwner owner, ValueObserver<T> valueObserver) {
        // A null stored through setValue is kept, but observers registered here are not called for
        // it.
        super.observe(owner, new NonNullObserver(valueObserver));
    }

    public final void observeValue(LifecycleOwner owner, ValueObserver<T> valueObserver) {
        observe(owner, valueObserver);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final <T> MainThreadLiveData<T> withValue(T t) {
            MainThreadLiveData<T> mainThreadLiveData = new MainThreadLiveData<>();
            // LiveData's setValue must run on the main thread, so withValue and create(T) must be
            // called there.
            mainThreadLiveData.setValue(t);
            return mainThreadLiveData;
        }

        public final <T> MainThreadLiveData<T> create(T t) {
            return withValue(t);
        }

        public final <T> MainThreadLiveData<T> create() {
            return empty();
        }

        public final <T> MainThreadLiveData<T> empty() {
            return new MainThreadLiveData<>();
        }
    }

    @Override
    public void postValue(T t) {
        // On the main thread the value is set synchronously, so a read right after postValue
        // already sees it. Other threads go through LiveData's queued posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(t);
        } else {
            super.postValue(t);
        }
    }
}
