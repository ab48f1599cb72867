/*
 * Holds the DependencyConfig it was built from in a final field that the constructor sets once.
 */
package com.yandex.passport.account.sync;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.DependencyConfig;

/**
 * What DependencyFactory builds: the configuration it was made from. Nothing in the library asks
 * for one yet.
 */
public final class Dependency {
    @NonNull
    public final DependencyConfig config;

    public Dependency(@NonNull DependencyConfig config) {
        this.config = config;
    }
}
