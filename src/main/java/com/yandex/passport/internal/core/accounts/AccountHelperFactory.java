/*
 * Dependency-injection factory whose get() pulls a Context and a PreferencesHelper from its
 * providers and builds a new AccountHelper through newInstance; create and the constructor only
 * store the providers.
 */
package com.yandex.passport.internal.core.accounts;

import android.content.Context;
import com.yandex.passport.internal.storage.PreferencesHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for AccountHelper: each get() builds a new one from the providers.
 */
public final class AccountHelperFactory implements Factory<AccountHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public AccountHelperFactory(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AccountHelper get() {
    // A new AccountHelper per call also means a new AccountManager lookup each time.
    return newInstance(contextProvider.get(), preferencesHelperProvider.get());
  }

  public static AccountHelperFactory create(Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AccountHelperFactory(contextProvider, preferencesHelperProvider);
  }

  public static AccountHelper newInstance(Context context, PreferencesHelper preferencesHelper) {
    return new AccountHelper(context, preferencesHelper);
  }
}
