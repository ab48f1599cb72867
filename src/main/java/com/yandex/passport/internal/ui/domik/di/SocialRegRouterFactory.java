package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.domik.di.DomikModule;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the social registration's router through the run's module.
 */
public final class SocialRegRouterFactory implements Factory<SocialRegRouter> {
    public final DomikModule module;
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<ExperimentsSchema> experimentsSchemaProvider;
    public final Provider<DomikRouter> domikRouterProvider;

    public SocialRegRouterFactory(DomikModule module, Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsSchemaProvider, Provider<DomikRouter> domikRouterProvider) {
        this.module = module;
        this.commonViewModelProvider = commonViewModelProvider;
        this.experimentsSchemaProvider = experimentsSchemaProvider;
        this.domikRouterProvider = domikRouterProvider;
    }

    public static SocialRegRouterFactory create(DomikModule module, Provider<CommonViewModel> commonViewModelProvider,
            Provider<ExperimentsSchema> experimentsSchemaProvider, Provider<DomikRouter> domikRouterProvider) {
        return new SocialRegRouterFactory(module, commonViewModelProvider, experimentsSchemaProvider, domikRouterProvider);
    }

    @Override
    public SocialRegRouter get() {
        return module.createLoginViewModelFactory(commonViewModelProvider.get(), experimentsSchemaProvider.get(),
                domikRouterProvider.get());
    }
}
