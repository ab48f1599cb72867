/*
 * Builds a SocialRegRouter for the Dagger graph. Each get() fetches a CommonViewModel, an
 * ExperimentsSchema and a DomikRouter from the providers in that order. It passes them through
 * provideSocialRegRouter to DomikModule.createLoginViewModelFactory. The module constructs a new
 * router each time, so no two get() calls share one, and a null result becomes a
 * NullPointerException.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.a.t.i.registration.SocialRegRouter;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikRouter;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<SocialRegRouter> {
  public final DomikModule module;

  public final Provider<CommonViewModel> commonViewModelProvider;

  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public final Provider<DomikRouter> domikRouterProvider;

  public LoginViewModelFactory(DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<DomikRouter> domikRouterProvider) {
    this.module = module;
    this.commonViewModelProvider = commonViewModelProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
    this.domikRouterProvider = domikRouterProvider;
  }

  @Override
  public SocialRegRouter get() {
    // Fetching the schema before the router matches createLoginViewModelFactory's parameters.
    // AuthViewModelFactory fetches the router first.
    return provideSocialRegRouter(module, commonViewModelProvider.get(), experimentsSchemaProvider.get(), domikRouterProvider.get());
  }

  public static LoginViewModelFactory create(DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<DomikRouter> domikRouterProvider) {
    return new LoginViewModelFactory(module, commonViewModelProvider, experimentsSchemaProvider, domikRouterProvider);
  }

  public static SocialRegRouter provideSocialRegRouter(DomikModule instance,
      CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema,
      DomikRouter domikRouter) {
    return Objects.requireNonNull(instance.createLoginViewModelFactory(commonViewModel, experimentsSchema, domikRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
