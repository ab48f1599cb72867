package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.domik.di.DomikModule;
import com.yandex.passport.internal.experiments.FrozenExperiments;

import java.util.Objects;

import dagger.internal.Factory;

/**
 * Hands out the experiments the run's module froze when the login screens started.
 */
public final class FrozenExperimentsFactory implements Factory<FrozenExperiments> {
    public final DomikModule module;

    public FrozenExperimentsFactory(DomikModule module) {
        this.module = module;
    }

    public static FrozenExperimentsFactory create(DomikModule module) {
        return new FrozenExperimentsFactory(module);
    }

    @Override
    public FrozenExperiments get() {
        return Objects.requireNonNull(module.getFrozenExperiments(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
