/*
 * Loads the device's accounts in a background task, narrows the master accounts with the login
 * properties' filter, and gives the full list plus the filtered list to the listener. showAccounts
 * starts the work and registers its canceller with the base class. The listener is called from
 * inside that task, not from the thread that called showAccounts.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.AccountList;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.async.Task;

import java.util.ArrayList;
import java.util.List;

public class ChooseAccountViewModel extends BaseAuthViewModel {

    public interface ChooseAccountListener {

        void onAccountsLoaded(AccountList accountList, List<MasterAccount> filteredMaster, LoginProperties loginProperties);

    }

    public final AccountsRetriever accountsProvider;
    public final ChooseAccountListener listener;

    public ChooseAccountViewModel(AccountsRetriever accountsProvider, ChooseAccountListener listener) {
        this.accountsProvider = accountsProvider;
        this.listener = listener;
    }

    private void loadAccounts(LoginProperties loginProperties) {
        AccountList accountList;
        List<MasterAccount> masterAccounts;
        try {
            accountList = accountsProvider.retrieve();
            masterAccounts = accountList.getMasterAccounts();
        } catch (SecurityException e) {
            Logger.error("SecurityException: ", e);
            masterAccounts = new ArrayList<>();
            accountList = new AccountList(new ArrayList<>());
        }

        // update filter
        AccountFilter f = loginProperties.getFilter();
        // Each builder starts from the current filter, so the social-authorization rule is added
        // on top of the caller's filter rather than replacing it.
        if (loginProperties.getVisualProperties().isSocialAuthorizationEnabled()) {
            f = new AccountFilter.Builder(f).applySocialAuthorization().build();
        }
        if (f.getExcludeLite()) {
            f = new AccountFilter.Builder(f).applyExcludeLite().build();
        }
        // Only the master accounts are filtered; accountList reaches the listener unfiltered.
        final List<MasterAccount> filteredMasterAccounts = f.filter(masterAccounts);

        listener.onAccountsLoaded(accountList, filteredMasterAccounts, loginProperties);
    }

    public void showAccounts(LoginProperties loginProperties) {
        addCanceller(
                Task.executeAsync(() -> {
                    ChooseAccountViewModel.this.loadAccounts(loginProperties);
                })
        );
    }
}
