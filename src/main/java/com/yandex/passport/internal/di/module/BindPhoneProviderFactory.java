/*
 * Supplies a BindPhoneProvider by fetching a client chooser, an accounts retriever and an account
 * remover from their providers and passing them to ApplicationModule. The static create method and
 * the constructor only store the module and providers, and no work happens until get(). Each get()
 * builds again through the module, and a null result fails at once.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.bind.BindPhoneProvider;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for BindPhoneProvider from the ApplicationModule.
 */
public final class BindPhoneProviderFactory implements Factory<BindPhoneProvider> {
  public final ApplicationModule module;

  public final Provider<ClientChooser> clientChooserProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public final Provider<AccountRemover> accountRemoverProvider;

  public BindPhoneProviderFactory(ApplicationModule module, Provider<ClientChooser> clientChooserProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<AccountRemover> accountRemoverProvider) {
    this.module = module;
    this.clientChooserProvider = clientChooserProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.accountRemoverProvider = accountRemoverProvider;
  }

  @Override
  public BindPhoneProvider get() {
    // The providers are queried in argument order on every call, so each dependency is resolved
    // again per get() unless its provider hands out a shared one.
    return provideBindPhoneProvider(module, clientChooserProvider.get(), accountsRetrieverProvider.get(), accountRemoverProvider.get());
  }

  public static BindPhoneProviderFactory create(ApplicationModule module, Provider<ClientChooser> clientChooserProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<AccountRemover> accountRemoverProvider) {
    return new BindPhoneProviderFactory(module, clientChooserProvider, accountsRetrieverProvider, accountRemoverProvider);
  }

  public static BindPhoneProvider provideBindPhoneProvider(ApplicationModule module, ClientChooser clientChooser, AccountsRetriever accountsRetriever, AccountRemover accountRemover) {
    // requireNonNull makes a null from provideBindPhoneProvider throw a NullPointerException here
    // rather than later in a caller.
    return Objects.requireNonNull(module.provideBindPhoneProvider(clientChooser, accountsRetriever, accountRemover), "Cannot return null from a non-@Nullable @Provides method");
  }
}
