/*
 * Supplies a TokenRequester by passing a Context, AnalyticsHelper, AccountDataLoader,
 * AccountsRetriever and ExperimentsHolder to ApplicationModule.provideTokenRequester. Each of the
 * five is drawn from its provider at call time. The constructor and create() only keep the module
 * and the providers, so nothing is resolved until get(). The static provideTokenRequester does the
 * actual work for get() and for callers that hold the values already, and it refuses a null
 * result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.core.accounts.AccountDataLoader;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.experiments.ExperimentsHolder;
import com.yandex.passport.internal.util.TokenRequester;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for TokenRequester from the ApplicationModule.
 */
public final class TokenRequesterFactory implements Factory<TokenRequester> {
  /**
   * The module whose provideTokenRequester builds every instance this factory returns.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AccountDataLoader> accountDataLoaderProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public final Provider<ExperimentsHolder> experimentsHolderProvider;

  /**
   * No argument is checked here. A null provider surfaces as a NullPointerException only when
   * get() first calls it.
   */
  public TokenRequesterFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<ExperimentsHolder> experimentsHolderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.accountDataLoaderProvider = accountDataLoaderProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.experimentsHolderProvider = experimentsHolderProvider;
  }

  @Override
  public TokenRequester get() {
    // Providers are read in the order of provideTokenRequester's parameters, one get() each per
    // call. A provider that throws stops this call before the module is reached.
    return provideTokenRequester(module, contextProvider.get(), analyticsHelperProvider.get(), accountDataLoaderProvider.get(), accountsRetrieverProvider.get(), experimentsHolderProvider.get());
  }

  public static TokenRequesterFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<AccountDataLoader> accountDataLoaderProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<ExperimentsHolder> experimentsHolderProvider) {
    return new TokenRequesterFactory(module, contextProvider, analyticsHelperProvider, accountDataLoaderProvider, accountsRetrieverProvider, experimentsHolderProvider);
  }

  public static TokenRequester provideTokenRequester(ApplicationModule module, Context context, AnalyticsHelper analyticsHelper, AccountDataLoader accountDataLoader, AccountsRetriever accountsRetriever, ExperimentsHolder experimentsHolder) {
    // A null from the module becomes a NullPointerException carrying this message, rather than a
    // null TokenRequester reaching the caller.
    return Objects.requireNonNull(module.provideTokenRequester(context, analyticsHelper, accountDataLoader, accountsRetriever, experimentsHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
