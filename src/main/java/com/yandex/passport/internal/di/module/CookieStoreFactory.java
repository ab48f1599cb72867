/*
 * Builds a CookieStore from an Android Context and a PreferencesHelper through ApplicationModule.
 * get() resolves both providers each time and delegates to the static provide method, which guards
 * against a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.cookie.CookieStore;
import com.yandex.passport.internal.storage.PreferencesHelper;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for CookieStore from the ApplicationModule.
 */
public final class CookieStoreFactory implements Factory<CookieStore> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved at construction time.
   */
  public CookieStoreFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public CookieStore get() {
    // No result is cached here; repeated calls build through the module again.
    return provideCookieStore(module, contextProvider.get(), preferencesHelperProvider.get());
  }

  public static CookieStoreFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new CookieStoreFactory(module, contextProvider, preferencesHelperProvider);
  }

  public static CookieStore provideCookieStore(ApplicationModule module, Context context, PreferencesHelper preferencesHelper) {
    // Throws a NullPointerException with this message if the module yields null.
    return Objects.requireNonNull(module.provideCookieStore(context, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
