/*
 * Builds an AccountSyncManager for Dagger from nine dependencies: a Context, an accounts
 * retriever, a client chooser, an account synchronizer, a preferences helper, a clock, context
 * utils, an account remover and an event reporter. Each is taken from its own provider and passed,
 * in that order, to ApplicationModule.provideAccountSyncManager. Every get() repeats all nine
 * lookups and the module call, and the factory keeps no built manager. It has the widest set of
 * inputs in this package, joining the synchronizer and the remover that other factories here
 * build.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesHelper;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountSyncManager from the ApplicationModule.
 */
public final class AccountSyncManagerFactory implements Factory<AccountSyncManager> {
  /**
   * The module that does the actual building; every provider field below feeds one argument of its
   * provideAccountSyncManager call.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AccountsRetriever> accountsRetrieverProvider;

  public final Provider<ClientChooser> clientChooserProvider;

  public final Provider<AccountSynchronizer> accountSynchronizerProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<Clock> clockProvider;

  public final Provider<ContextUtils> contextUtilsProvider;

  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public AccountSyncManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<ClientChooser> clientChooserProvider, Provider<AccountSynchronizer> accountSynchronizerProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clock> clockProvider, Provider<ContextUtils> contextUtilsProvider, Provider<AccountRemover> accountRemoverProvider, Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.clientChooserProvider = clientChooserProvider;
    this.accountSynchronizerProvider = accountSynchronizerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.clockProvider = clockProvider;
    this.contextUtilsProvider = contextUtilsProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountSyncManager get() {
    // The nine providers are resolved left to right before the module runs. Example: if the clock
    // provider throws, the Context, retriever, chooser, synchronizer and preferences helper have
    // already been resolved. Context utils, the remover and the reporter are never asked, and no
    // manager is built.
    return provideAccountSyncManager(module, contextProvider.get(), accountsRetrieverProvider.get(), clientChooserProvider.get(), accountSynchronizerProvider.get(), preferencesHelperProvider.get(), clockProvider.get(), contextUtilsProvider.get(), accountRemoverProvider.get(), eventReporterProvider.get());
  }

  public static AccountSyncManagerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<ClientChooser> clientChooserProvider, Provider<AccountSynchronizer> accountSynchronizerProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clock> clockProvider, Provider<ContextUtils> contextUtilsProvider, Provider<AccountRemover> accountRemoverProvider, Provider<EventReporter> eventReporterProvider) {
    // All nine provider types differ, so passing them out of order fails to compile rather than
    // wiring the wrong object.
    return new AccountSyncManagerFactory(module, contextProvider, accountsRetrieverProvider, clientChooserProvider, accountSynchronizerProvider, preferencesHelperProvider, clockProvider, contextUtilsProvider, accountRemoverProvider, eventReporterProvider);
  }

  public static AccountSyncManager provideAccountSyncManager(ApplicationModule module, Context context, AccountsRetriever accountsRetriever, ClientChooser clientChooser, AccountSynchronizer accountSynchronizer, PreferencesHelper preferencesHelper, Clock clock, ContextUtils contextUtils, AccountRemover accountRemover, EventReporter eventReporter) {
    // A null from the module becomes a NullPointerException with this message; callers of get() or
    // of this method never receive null.
    return Objects.requireNonNull(module.provideAccountSyncManager(context, accountsRetriever, clientChooser, accountSynchronizer, preferencesHelper, clock, contextUtils, accountRemover, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
