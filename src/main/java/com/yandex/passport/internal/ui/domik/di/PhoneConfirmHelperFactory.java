package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.domik.di.DomikModule;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the lite registration's router, which the phone and SMS steps of a lite registration
 * confirm the phone through, via the run's module.
 */
public final class PhoneConfirmHelperFactory implements Factory<LiteRegRouter> {
    public final DomikModule module;
    public final Provider<CommonViewModel> commonViewModelProvider;
    public final Provider<DomikRouter> domikRouterProvider;
    public final Provider<ExperimentsSchema> experimentsSchemaProvider;

    public PhoneConfirmHelperFactory(DomikModule module, Provider<CommonViewModel> commonViewModelProvider,
            Provider<DomikRouter> domikRouterProvider, Provider<ExperimentsSchema> experimentsSchemaProvider) {
        this.module = module;
        this.commonViewModelProvider = commonViewModelProvider;
        this.domikRouterProvider = domikRouterProvider;
        this.experimentsSchemaProvider = experimentsSchemaProvider;
    }

    public static PhoneConfirmHelperFactory create(DomikModule module, Provider<CommonViewModel> commonViewModelProvider,
            Provider<DomikRouter> domikRouterProvider, Provider<ExperimentsSchema> experimentsSchemaProvider) {
        return new PhoneConfirmHelperFactory(module, commonViewModelProvider, domikRouterProvider, experimentsSchemaProvider);
    }

    @Override
    public LiteRegRouter get() {
        return module.createLoginViewModel(commonViewModelProvider.get(), domikRouterProvider.get(),
                experimentsSchemaProvider.get());
    }
}
