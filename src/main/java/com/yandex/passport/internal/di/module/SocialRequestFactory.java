/*
 * Supplies a SocialRequest by resolving an AccountRemover and a ClientChooser and passing both to
 * DataModule.provideSocialRequest. Nothing is cached, and a null result is rejected.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.SocialRequest;
import com.yandex.passport.internal.network.parser.ClientChooser;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SocialRequestFactory implements Factory<SocialRequest> {
  public final DataModule module;

  /**
   * Yields the AccountRemover, passed first to the module.
   */
  public final Provider<AccountRemover> sessionProvider;

  /**
   * Yields the ClientChooser, passed second; when wired to RegistryFactory, each resolution builds
   * a new chooser.
   */
  public final Provider<ClientChooser> registryProvider;

  public SocialRequestFactory(DataModule module,
      Provider<AccountRemover> sessionProvider, Provider<ClientChooser> registryProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public SocialRequest get() {
    // The remover is resolved before the chooser, so an exception from the remover leaves the
    // chooser unresolved.
    return provideSocialRequest(module, sessionProvider.get(), registryProvider.get());
  }

  public static SocialRequestFactory create(DataModule module,
      Provider<AccountRemover> sessionProvider, Provider<ClientChooser> registryProvider) {
    return new SocialRequestFactory(module, sessionProvider, registryProvider);
  }

  public static SocialRequest provideSocialRequest(DataModule module, AccountRemover session,
      ClientChooser registry) {
    // requireNonNull turns a null SocialRequest into a NullPointerException with this message.
    return Objects.requireNonNull(module.provideSocialRequest(session, registry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
