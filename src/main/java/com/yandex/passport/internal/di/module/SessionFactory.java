/*
 * Supplies a Session by resolving an AccountRemover and passing it to DataModule.provideSession,
 * failing fast when the result is null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.auth.Session;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<Session> {
  public final DataModule module;

  /**
   * Yields the AccountRemover, the module's only argument.
   */
  public final Provider<AccountRemover> sessionProvider;

  public SessionFactory(DataModule module, Provider<AccountRemover> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Session get() {
    // The AccountRemover is resolved again on every call, and no Session is cached here.
    return provideSession(module, sessionProvider.get());
  }

  public static SessionFactory create(DataModule module,
      Provider<AccountRemover> sessionProvider) {
    return new SessionFactory(module, sessionProvider);
  }

  public static Session provideSession(DataModule module, AccountRemover session) {
    // A null Session becomes a NullPointerException with this message.
    return Objects.requireNonNull(module.provideSession(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
