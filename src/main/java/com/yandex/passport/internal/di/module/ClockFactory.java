/*
 * Returns the Clock built by ApplicationModule.provideClock, which takes no dependencies; each
 * get() asks the module again, and a null result raises a NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Clock;
import dagger.internal.Factory;
import java.util.Objects;

/**
 * Factory for Clock from the ApplicationModule.
 */
public final class ClockFactory implements Factory<Clock> {
  public final ApplicationModule module;

  public ClockFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideClock(module);
  }

  public static ClockFactory create(ApplicationModule module) {
    return new ClockFactory(module);
  }

  public static Clock provideClock(ApplicationModule module) {
    // The null check runs on every call, not once at construction.
    return Objects.requireNonNull(module.provideClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
