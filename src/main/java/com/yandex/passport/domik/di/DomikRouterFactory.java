/*
 * Produces a DomikRouter for the Dagger graph. The constructor and create() only store the module
 * and six providers. Each get() asks every provider for a value and passes them with the module to
 * provideDomikRouter, which calls DomikModule.createDomikRouter and throws NullPointerException if
 * that returns null. Nothing is cached here and the module builds a new router per call, so every
 * get() yields a separate router.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DomikRouterFactory implements Factory<DomikRouter> {
  public final DomikModule module;

  public final Provider<CommonViewModel> commonViewModelProvider;

  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public final Provider<LoginProperties> loginPropertiesProvider;

  /**
   * Supplies the DomikStatefulReporter, a different type from the EventReporter below; both are
   * handed to the router.
   */
  public final Provider<DomikStatefulReporter> reporterProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<AuthRouter> authRouterProvider;

  public DomikRouterFactory(DomikModule module, Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<LoginProperties> loginPropertiesProvider, Provider<DomikStatefulReporter> reporterProvider,
      Provider<EventReporter> eventReporterProvider, Provider<AuthRouter> authRouterProvider) {
    this.module = module;
    this.commonViewModelProvider = commonViewModelProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
    this.loginPropertiesProvider = loginPropertiesProvider;
    this.reporterProvider = reporterProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.authRouterProvider = authRouterProvider;
  }

  @Override
  public DomikRouter get() {
    // Providers are called left to right in argument order, commonViewModel first and authRouter
    // last. An exception from one stops the rest from being called, and no router is built.
    return provideDomikRouter(module, commonViewModelProvider.get(), experimentsSchemaProvider.get(), loginPropertiesProvider.get(), reporterProvider.get(), eventReporterProvider.get(), authRouterProvider.get());
  }

  public static DomikRouterFactory create(DomikModule module,
      Provider<CommonViewModel> commonViewModelProvider,
      Provider<ExperimentsSchema> experimentsSchemaProvider,
      Provider<LoginProperties> loginPropertiesProvider, Provider<DomikStatefulReporter> reporterProvider,
      Provider<EventReporter> eventReporterProvider, Provider<AuthRouter> authRouterProvider) {
    return new DomikRouterFactory(module, commonViewModelProvider, experimentsSchemaProvider, loginPropertiesProvider, reporterProvider, eventReporterProvider, authRouterProvider);
  }

  public static DomikRouter provideDomikRouter(DomikModule instance,
      CommonViewModel commonViewModel, ExperimentsSchema experimentsSchema,
      LoginProperties loginProperties, DomikStatefulReporter statefulReporter,
      EventReporter eventReporter, AuthRouter authRouter) {
    // The master account list is not an argument here because createDomikRouter takes it from the
    // module itself.
    return Objects.requireNonNull(instance.createDomikRouter(commonViewModel, experimentsSchema, loginProperties, statefulReporter, eventReporter, authRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
