/*
 * Keeps one process-wide object graph in a static field that setComponent fills and every getter
 * reads. A read before any set throws IllegalStateException instead of returning null. All six
 * getters go through getPassportProcessGlobalComponent, so they always return the same current
 * value.
 */
package com.yandex.passport.internal.di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.di.component.Component;

/**
 * The library's object graph in its process, set once the library is initialized there. Its
 * getters are the several names callers reach it by.
 */
public final class DaggerWrapper {

    /**
     * Volatile, so a graph set on one thread is seen by getters on other threads; a later set
     * replaces the earlier graph for all later reads.
     */
    @Nullable
    private static volatile Component component;

    private DaggerWrapper() {
    }

    public static void setComponent(@NonNull final Component component) {
        DaggerWrapper.component = component;
    }

    @NonNull
    public static Component getPassportProcessGlobalComponent() {
        // One volatile read, so the null check and the return see the same value.
        final Component current = component;
        if (current == null) {
            throw new IllegalStateException("Passport is not initialized: call Passport.initializePassport in the application's onCreate");
        }
        return current;
    }

    @NonNull
    public static Component getComponent() {
        return getPassportProcessGlobalComponent();
    }

    @NonNull
    public static Component get() {
        return getPassportProcessGlobalComponent();
    }

    @NonNull
    public static Component getInstance() {
        return getPassportProcessGlobalComponent();
    }

    @NonNull
    public static Component getPassportComponent() {
        return getPassportProcessGlobalComponent();
    }

    @NonNull
    public static Component component() {
        return getPassportProcessGlobalComponent();
    }
}
