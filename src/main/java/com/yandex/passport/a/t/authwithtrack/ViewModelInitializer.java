/*
 * Factory that builds SendAuthToTrackViewModel from the process-wide dependency component, taking
 * the account operations and the accounts retriever from it. call keeps no state and returns a new
 * view model each time, so the shared INSTANCE can be reused.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.account.sync.AccountOperations;

import java.util.concurrent.Callable;

public final class ViewModelInitializer<V> implements Callable<SendAuthToTrackViewModel> {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    @Override
    public final SendAuthToTrackViewModel call() {
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        Component passportComponent = component;
        AccountOperations deviceAuthorizationHelper = passportComponent.getAccountOperations();
        AccountsRetriever accountsRetriever = passportComponent.getAccountsRetriever();
        return new SendAuthToTrackViewModel(deviceAuthorizationHelper, accountsRetriever);
    }
}
