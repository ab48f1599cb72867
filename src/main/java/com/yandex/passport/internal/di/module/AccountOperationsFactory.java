/*
 * Builds AccountOperations for Dagger from a client chooser and an accounts retriever, passing
 * both from their providers to ApplicationModule.provideAccountOperations on each get() call.
 * Nothing is cached here, so every get() repeats the provider lookups and the module call.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.ClientChooser;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountOperations from the ApplicationModule.
 */
public final class AccountOperationsFactory implements Factory<AccountOperations> {
  public final ApplicationModule module;

  public final Provider<ClientChooser> clientChooserProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public AccountOperationsFactory(ApplicationModule module, Provider<ClientChooser> clientChooserProvider, Provider<AccountsRetriever> accountsRetrieverProvider) {
    this.module = module;
    this.clientChooserProvider = clientChooserProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
  }

  @Override
  public AccountOperations get() {
    // The chooser is resolved before the retriever; if the first lookup fails, the second provider
    // is never asked.
    return provideAccountOperations(module, clientChooserProvider.get(), accountsRetrieverProvider.get());
  }

  public static AccountOperationsFactory create(ApplicationModule module, Provider<ClientChooser> clientChooserProvider, Provider<AccountsRetriever> accountsRetrieverProvider) {
    return new AccountOperationsFactory(module, clientChooserProvider, accountsRetrieverProvider);
  }

  public static AccountOperations provideAccountOperations(ApplicationModule module, ClientChooser clientChooser, AccountsRetriever accountsRetriever) {
    // A null from the module fails here with NullPointerException rather than reaching the caller.
    return Objects.requireNonNull(module.provideAccountOperations(clientChooser, accountsRetriever), "Cannot return null from a non-@Nullable @Provides method");
  }
}
