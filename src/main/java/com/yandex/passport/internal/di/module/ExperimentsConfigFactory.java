/*
 * Assembles an ExperimentsConfig by passing six provider-supplied dependencies to
 * ApplicationModule: a Context, a client chooser, the experiments holder, an analytics helper, a
 * server date reporter and a clock. The constructor and create only store the providers. get()
 * resolves all six in parameter order and calls the static provide method, which rejects a null
 * result. ExperimentsHolder and Clock are also produced through ApplicationModule by factories in
 * this package, but which instances arrive here depends on the providers supplied.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.ServerDateReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.experiments.ExperimentsConfig;
import com.yandex.passport.internal.experiments.ExperimentsHolder;
import com.yandex.passport.internal.network.parser.ClientChooser;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for ExperimentsConfig from the ApplicationModule.
 */
public final class ExperimentsConfigFactory implements Factory<ExperimentsConfig> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  public final Provider<ExperimentsHolder> experimentsHolderProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ServerDateReporter> serverDateReporterProvider;

  public final Provider<Clock> clockProvider;

  /**
   * The seven arguments must line up by type with the module method; the providers are held, not
   * resolved.
   */
  public ExperimentsConfigFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<ClientChooser> clientChooserProvider, Provider<ExperimentsHolder> experimentsHolderProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ServerDateReporter> serverDateReporterProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientChooserProvider = clientChooserProvider;
    this.experimentsHolderProvider = experimentsHolderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.serverDateReporterProvider = serverDateReporterProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ExperimentsConfig get() {
    // All six providers run left to right before the module is called; if the fourth, the
    // analytics helper, throws, the context, the chooser and the holder have already been resolved
    // while the date reporter and the clock have not.
    return provideExperimentsConfig(module, contextProvider.get(), clientChooserProvider.get(), experimentsHolderProvider.get(), analyticsHelperProvider.get(), serverDateReporterProvider.get(), clockProvider.get());
  }

  public static ExperimentsConfigFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<ClientChooser> clientChooserProvider, Provider<ExperimentsHolder> experimentsHolderProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ServerDateReporter> serverDateReporterProvider, Provider<Clock> clockProvider) {
    return new ExperimentsConfigFactory(module, contextProvider, clientChooserProvider, experimentsHolderProvider, analyticsHelperProvider, serverDateReporterProvider, clockProvider);
  }

  public static ExperimentsConfig provideExperimentsConfig(ApplicationModule module, Context context, ClientChooser clientChooser, ExperimentsHolder experimentsHolder, AnalyticsHelper analyticsHelper, ServerDateReporter serverDateReporter, Clock clock) {
    // A null from the module becomes a NullPointerException here.
    return Objects.requireNonNull(module.provideExperimentsConfig(context, clientChooser, experimentsHolder, analyticsHelper, serverDateReporter, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
