/*
 * Dagger factory that builds a new AuthTrackRouter on each get call from whatever the two
 * providers return at that moment. create only wraps the providers, and newInstance builds a
 * router directly from values already in hand.
 */
package com.yandex.passport.domik.router;

import com.yandex.passport.internal.experiments.ExperimentsSchema;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthTrackRouterFactory implements Factory<AuthTrackRouter> {
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<ExperimentsSchema> experimentsSchemaProvider;

    public AuthTrackRouterFactory(
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsSchemaProvider
    ) {
        this.commonViewModelProvider = commonViewModelProvider;
        this.experimentsSchemaProvider = experimentsSchemaProvider;
    }

    public static AuthTrackRouterFactory create(
            Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsSchemaProvider) {
        return new AuthTrackRouterFactory(commonViewModelProvider, experimentsSchemaProvider);
    }

    public static AuthTrackRouter newInstance(CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema) {
        return new AuthTrackRouter(commonViewModel, experimentsSchema);
    }

    @Override
    public AuthTrackRouter get() {
        // Both providers are asked again on every call, and no router is cached here.
        return newInstance(commonViewModelProvider.get(), experimentsSchemaProvider.get());
    }
}
