/*
 * Produces a PushSubscriptionManager by resolving five collaborators and handing them to the
 * application module's providePushSubscriptionManager. get() pulls Properties, PushTokenStorage,
 * AccountsRetriever, AccountRemover and ClientChooser from their providers in that order, then
 * delegates to the static binding. That binding rejects a null result with NullPointerException.
 * The factory keeps only providers, so constructing it resolves nothing.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.push2.PushSubscriptionManager;
import com.yandex.passport.internal.storage.PushTokenStorage;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for PushSubscriptionManager from the ApplicationModule.
 */
public final class PushSubscriptionManagerFactory implements Factory<PushSubscriptionManager> {
  public final ApplicationModule module;

  public final Provider<Properties> propertiesProvider;

  public final Provider<PushTokenStorage> pushTokenStorageProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  public PushSubscriptionManagerFactory(ApplicationModule module, Provider<Properties> propertiesProvider, Provider<PushTokenStorage> pushTokenStorageProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<AccountRemover> accountRemoverProvider, Provider<ClientChooser> clientChooserProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
    this.pushTokenStorageProvider = pushTokenStorageProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.clientChooserProvider = clientChooserProvider;
  }

  /**
   * Every call runs the whole chain again: each provider is asked for a value and the module
   * builds a new manager, so any sharing must come from scoping in the component.
   */
  @Override
  public PushSubscriptionManager get() {
    return providePushSubscriptionManager(module, propertiesProvider.get(), pushTokenStorageProvider.get(), accountsRetrieverProvider.get(), accountRemoverProvider.get(), clientChooserProvider.get());
  }

  public static PushSubscriptionManagerFactory create(ApplicationModule module, Provider<Properties> propertiesProvider, Provider<PushTokenStorage> pushTokenStorageProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<AccountRemover> accountRemoverProvider, Provider<ClientChooser> clientChooserProvider) {
    return new PushSubscriptionManagerFactory(module, propertiesProvider, pushTokenStorageProvider, accountsRetrieverProvider, accountRemoverProvider, clientChooserProvider);
  }

  /**
   * Being static, the binding can run with already resolved arguments and no factory. The argument
   * list mirrors the module method's order exactly, and any exception thrown by that method
   * propagates unchanged.
   */
  public static PushSubscriptionManager providePushSubscriptionManager(ApplicationModule module, Properties properties, PushTokenStorage pushTokenStorage, AccountsRetriever accountsRetriever, AccountRemover accountRemover, ClientChooser clientChooser) {
    return Objects.requireNonNull(module.providePushSubscriptionManager(properties, pushTokenStorage, accountsRetriever, accountRemover, clientChooser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
