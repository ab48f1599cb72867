/*
 * Builds an AccountRegistrar for Dagger from a Context, an accounts retriever and a client token
 * interactor, taken from providers and passed to ApplicationModule.provideAccountRegistrar. Each
 * get() resolves the three providers again in argument order and calls the module once; this class
 * keeps no built registrar. create does the same as the constructor, and the static
 * provideAccountRegistrar serves callers that already hold the three objects.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.registration.AccountRegistrar;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountRegistrar from the ApplicationModule.
 */
public final class AccountRegistrarFactory implements Factory<AccountRegistrar> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public final Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider;

  public AccountRegistrarFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.clientTokenGettingInteractorProvider = clientTokenGettingInteractorProvider;
  }

  @Override
  public AccountRegistrar get() {
    // Resolves the Context first, then the retriever, then the interactor; an exception from any
    // provider leaves the module uncalled.
    return provideAccountRegistrar(module, contextProvider.get(), accountsRetrieverProvider.get(), clientTokenGettingInteractorProvider.get());
  }

  public static AccountRegistrarFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider) {
    return new AccountRegistrarFactory(module, contextProvider, accountsRetrieverProvider, clientTokenGettingInteractorProvider);
  }

  public static AccountRegistrar provideAccountRegistrar(ApplicationModule module, Context context, AccountsRetriever accountsRetriever, ClientTokenGettingInteractor clientTokenGettingInteractor) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // see a null registrar.
    return Objects.requireNonNull(module.provideAccountRegistrar(context, accountsRetriever, clientTokenGettingInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
