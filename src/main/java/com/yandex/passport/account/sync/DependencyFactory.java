/*
 * Dagger factory that wraps a DependencyConfig provider and creates a new Dependency from the
 * config it supplies each time get() runs; create and newInstance give direct construction paths
 * for generated code.
 */
package com.yandex.passport.account.sync;

import com.yandex.passport.internal.DependencyConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory<Dependency> {
    public final Provider<DependencyConfig> dependencyProvider;

    public DependencyFactory(Provider<DependencyConfig> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static DependencyFactory create(Provider<DependencyConfig> dependencyProvider) {
        return new DependencyFactory(dependencyProvider);
    }

    public static Dependency newInstance(DependencyConfig dependencyConfig) {
        return new Dependency(dependencyConfig);
    }

    @Override
    public Dependency get() {
        // The config is fetched on every call, not when the factory is constructed.
        return newInstance(this.dependencyProvider.get());
    }
}
