/*
 * Builds an AutoLoginAccountChooser on demand by taking a client token interactor, a preferences
 * helper and the properties from their providers and passing them to ApplicationModule. Every
 * get() resolves the three providers in order and then delegates to the static provide method,
 * which rejects a null module result. The factory stores no built instance, so reuse across calls
 * depends only on what the providers and the module return.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.autologin.AutoLoginAccountChooser;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.storage.PreferencesHelper;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AutoLoginAccountChooser from the ApplicationModule.
 */
public final class AutoLoginAccountChooserFactory implements Factory<AutoLoginAccountChooser> {
  public final ApplicationModule module;

  public final Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<Properties> propertiesProvider;

  public AutoLoginAccountChooserFactory(ApplicationModule module, Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Properties> propertiesProvider) {
    this.module = module;
    this.clientTokenGettingInteractorProvider = clientTokenGettingInteractorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public AutoLoginAccountChooser get() {
    // Java evaluates the three provider calls left to right before the module runs; if one throws,
    // the later providers and the module are not reached.
    return provideAutoLoginAccountChooser(module, clientTokenGettingInteractorProvider.get(), preferencesHelperProvider.get(), propertiesProvider.get());
  }

  public static AutoLoginAccountChooserFactory create(ApplicationModule module, Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Properties> propertiesProvider) {
    return new AutoLoginAccountChooserFactory(module, clientTokenGettingInteractorProvider, preferencesHelperProvider, propertiesProvider);
  }

  public static AutoLoginAccountChooser provideAutoLoginAccountChooser(ApplicationModule module, ClientTokenGettingInteractor clientTokenGettingInteractor, PreferencesHelper preferencesHelper, Properties properties) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null reaching the caller.
    return Objects.requireNonNull(module.provideAutoLoginAccountChooser(clientTokenGettingInteractor, preferencesHelper, properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
