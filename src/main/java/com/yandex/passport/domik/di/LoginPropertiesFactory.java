/*
 * Hands the Dagger graph the LoginProperties stored in DomikModule. Every get() returns that same
 * object, and provideLoginProperties turns a null into a NullPointerException with a fixed
 * message.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.internal.LoginProperties;

import java.util.Objects;

import dagger.internal.Factory;

public final class LoginPropertiesFactory implements Factory<LoginProperties> {
  public final DomikModule module;

  public LoginPropertiesFactory(DomikModule module) {
    this.module = module;
  }

  @Override
  public LoginProperties get() {
    return provideLoginProperties(module);
  }

  public static LoginPropertiesFactory create(DomikModule module) {
    return new LoginPropertiesFactory(module);
  }

  public static LoginProperties provideLoginProperties(DomikModule instance) {
    return Objects.requireNonNull(instance.getLoginProperties(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
