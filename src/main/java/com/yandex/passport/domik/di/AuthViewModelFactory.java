/*
 * Builds a LiteRegRouter for the Dagger graph. The constructor and create() only store the module
 * and three providers. Each get() fetches a CommonViewModel, a DomikRouter and an
 * ExperimentsSchema, then passes them with the module to the static provideLoginViewModel. That
 * method asks DomikModule.createLoginViewModel to construct the router and rejects a null result.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikRouter;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthViewModelFactory implements Factory<LiteRegRouter> {
  public final DomikModule module;

  public final Provider<CommonViewModel> commonViewModelProvider;

  public final Provider<DomikRouter> domikRouterProvider;

  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public AuthViewModelFactory(DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<DomikRouter> domikRouterProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider) {
    this.module = module;
    this.commonViewModelProvider = commonViewModelProvider;
    this.domikRouterProvider = domikRouterProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
  }

  @Override
  public LiteRegRouter get() {
    // Java evaluates arguments left to right, so the common view model is fetched first, then the
    // router, then the schema. If one provider throws, the later ones are never called.
    return provideLoginViewModel(module, commonViewModelProvider.get(), domikRouterProvider.get(), experimentsSchemaProvider.get());
  }

  public static AuthViewModelFactory create(DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<DomikRouter> domikRouterProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider) {
    return new AuthViewModelFactory(module, commonViewModelProvider, domikRouterProvider, experimentsSchemaProvider);
  }

  public static LiteRegRouter provideLoginViewModel(DomikModule instance,
      CommonViewModel commonViewModel, DomikRouter domikRouter,
      ExperimentsSchema experimentsSchema) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // receive a null router.
    return Objects.requireNonNull(instance.createLoginViewModel(commonViewModel, domikRouter, experimentsSchema), "Cannot return null from a non-@Nullable @Provides method");
  }
}
