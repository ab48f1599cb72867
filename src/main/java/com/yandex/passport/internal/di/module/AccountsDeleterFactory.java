/*
 * Produces AccountsDeleter instances from three providers: an AccountRemover, a ClientChooser and
 * a Clock. get() resolves all three and passes them with the ApplicationModule to the static
 * provideAccountsDeleter. That method delegates to module.provideAccountsDeleter and throws if the
 * module returns null. No instance is kept between calls, so each get() yields a separately built
 * deleter.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountsDeleter;
import com.yandex.passport.internal.network.parser.ClientChooser;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountsDeleter from the ApplicationModule.
 */
public final class AccountsDeleterFactory implements Factory<AccountsDeleter> {
  public final ApplicationModule module;

  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  /**
   * The Clock comes from its own provider, so whether the deleter shares a clock with other
   * objects depends on how that provider was built.
   */
  public final Provider<Clock> clockProvider;

  public AccountsDeleterFactory(ApplicationModule module, Provider<AccountRemover> accountRemoverProvider, Provider<ClientChooser> clientChooserProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.accountRemoverProvider = accountRemoverProvider;
    this.clientChooserProvider = clientChooserProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccountsDeleter get() {
    // Each provider is asked again on every call; nothing is memoized in this factory.
    return provideAccountsDeleter(module, accountRemoverProvider.get(), clientChooserProvider.get(), clockProvider.get());
  }

  public static AccountsDeleterFactory create(ApplicationModule module, Provider<AccountRemover> accountRemoverProvider, Provider<ClientChooser> clientChooserProvider, Provider<Clock> clockProvider) {
    return new AccountsDeleterFactory(module, accountRemoverProvider, clientChooserProvider, clockProvider);
  }

  public static AccountsDeleter provideAccountsDeleter(ApplicationModule module, AccountRemover accountRemover, ClientChooser clientChooser, Clock clock) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null deleter.
    return Objects.requireNonNull(module.provideAccountsDeleter(accountRemover, clientChooser, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
