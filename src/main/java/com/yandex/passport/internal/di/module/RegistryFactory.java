/*
 * Supplies the ClientChooser by resolving the integer-keyed backend and frontend client maps and
 * passing both to PassportEnvironmentModule.buildRegistry. The maps are resolved again on every
 * get(), so each call builds a new ClientChooser from the current map contents, and a null result
 * is rejected.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.network.parser.FrontendClient;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RegistryFactory implements Factory<ClientChooser> {
  public final PassportEnvironmentModule module;

  /**
   * Supplies the integer-keyed backend clients; buildRegistry converts each key with
   * Environment.from.
   */
  public final Provider<Map<Integer, BackendClient>> apiMapProvider;

  /**
   * Supplies the integer-keyed frontend clients, converted the same way.
   */
  public final Provider<Map<Integer, FrontendClient>> frontendMapProvider;

  public RegistryFactory(PassportEnvironmentModule module,
      Provider<Map<Integer, BackendClient>> apiMapProvider,
      Provider<Map<Integer, FrontendClient>> frontendMapProvider) {
    this.module = module;
    this.apiMapProvider = apiMapProvider;
    this.frontendMapProvider = frontendMapProvider;
  }

  @Override
  public ClientChooser get() {
    // The backend map is resolved before the frontend map, and each call builds a new
    // ClientChooser.
    return provideRegistry(module, apiMapProvider.get(), frontendMapProvider.get());
  }

  public static RegistryFactory create(PassportEnvironmentModule module,
      Provider<Map<Integer, BackendClient>> apiMapProvider,
      Provider<Map<Integer, FrontendClient>> frontendMapProvider) {
    return new RegistryFactory(module, apiMapProvider, frontendMapProvider);
  }

  public static ClientChooser provideRegistry(PassportEnvironmentModule module,
      Map<Integer, BackendClient> apiMap, Map<Integer, FrontendClient> frontendMap) {
    // A null from buildRegistry raises a NullPointerException with this message.
    return Objects.requireNonNull(module.buildRegistry(apiMap, frontendMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
