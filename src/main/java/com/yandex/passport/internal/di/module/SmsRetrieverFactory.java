/*
 * Gets an SmsRetriever from the application module for a given Android Context. get() resolves the
 * Context provider and delegates to the static provideSmsRetriever, which rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.core.flow.SmsRetriever;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for SmsRetriever from the ApplicationModule.
 */
public final class SmsRetrieverFactory implements Factory<SmsRetriever> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public SmsRetrieverFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmsRetriever get() {
    return provideSmsRetriever(module, contextProvider.get());
  }

  public static SmsRetrieverFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new SmsRetrieverFactory(module, contextProvider);
  }

  /**
   * The Context goes to the module as provided. A null return from provideSmsRetriever raises
   * NullPointerException here rather than at a later use.
   */
  public static SmsRetriever provideSmsRetriever(ApplicationModule module, Context context) {
    return Objects.requireNonNull(module.provideSmsRetriever(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
