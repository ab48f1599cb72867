/*
 * Dagger factory that wraps the frozen-experiments provider and builds a new CredentialHandler on
 * each get().
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.internal.experiments.FrozenExperiments;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the run's CredentialHandler from its frozen experiments.
 */
public final class CredentialHandlerFactory implements Factory<CredentialHandler> {

    /**
     * Asked on every get(), not when the factory is constructed.
     */
    private final Provider<FrozenExperiments> frozenExperimentsProvider;

    public CredentialHandlerFactory(Provider<FrozenExperiments> frozenExperimentsProvider) {
        this.frozenExperimentsProvider = frozenExperimentsProvider;
    }

    @Override
    public CredentialHandler get() {
        return new CredentialHandler(frozenExperimentsProvider.get());
    }

    public static CredentialHandlerFactory create(Provider<FrozenExperiments> frozenExperimentsProvider) {
        // Static form of the constructor.
        return new CredentialHandlerFactory(frozenExperimentsProvider);
    }
}
