/*
 * Produces ContextUtils by passing an Android Context and a PassportLogger from providers to
 * ApplicationModule. The constructor and create only keep the references. get() resolves both
 * providers on each call and passes them to the static provide method.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.api.PassportLogger;
import com.yandex.passport.internal.ContextUtils;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for ContextUtils from the ApplicationModule.
 */
public final class ContextUtilsFactory implements Factory<ContextUtils> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PassportLogger> passportLoggerProvider;

  public ContextUtilsFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<PassportLogger> passportLoggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.passportLoggerProvider = passportLoggerProvider;
  }

  @Override
  public ContextUtils get() {
    // The context is fetched before the logger, and both are looked up again on every call, so the
    // module always receives whatever the providers currently return.
    return provideContextUtils(module, contextProvider.get(), passportLoggerProvider.get());
  }

  public static ContextUtilsFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<PassportLogger> passportLoggerProvider) {
    return new ContextUtilsFactory(module, contextProvider, passportLoggerProvider);
  }

  public static ContextUtils provideContextUtils(ApplicationModule module, Context context, PassportLogger passportLogger) {
    // A null from provideContextUtils surfaces as a NullPointerException with this message.
    return Objects.requireNonNull(module.provideContextUtils(context, passportLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
