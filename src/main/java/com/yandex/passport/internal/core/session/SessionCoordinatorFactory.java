/*
 * Dagger factory for SessionCoordinator. get asks the client-chooser provider and then the session
 * provider, and newInstance passes both values straight to the constructor. Each get builds a new
 * coordinator.
 */
package com.yandex.passport.internal.core.session;

import com.yandex.passport.internal.core.auth.Session;
import com.yandex.passport.internal.network.parser.ClientChooser;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for SessionCoordinator: each get() builds a new one from the providers.
 */
public final class SessionCoordinatorFactory implements Factory<SessionCoordinator> {
  public final Provider<ClientChooser> clientChooserProvider;

  /**
   * Supplies the Session that becomes the coordinator's second constructor argument.
   */
  public final Provider<Session> sessionManagerProvider;

  public SessionCoordinatorFactory(Provider<ClientChooser> clientChooserProvider, Provider<Session> sessionManagerProvider) {
    this.clientChooserProvider = clientChooserProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionCoordinator get() {
    return newInstance(clientChooserProvider.get(), sessionManagerProvider.get());
  }

  public static SessionCoordinatorFactory create(Provider<ClientChooser> clientChooserProvider, Provider<Session> sessionManagerProvider) {
    return new SessionCoordinatorFactory(clientChooserProvider, sessionManagerProvider);
  }

  /**
   * A static path for callers that already hold both values; nothing is checked or wrapped.
   */
  public static SessionCoordinator newInstance(ClientChooser clientChooser, Session sessionManager) {
    return new SessionCoordinator(clientChooser, sessionManager);
  }
}
