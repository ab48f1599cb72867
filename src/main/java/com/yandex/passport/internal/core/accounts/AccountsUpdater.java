package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.storage.PreferencesHelper;

/**
 * Keeps signed-in accounts in the account store.
 */
public class AccountsUpdater {

    @NonNull
    public final AccountDataLoader accountDataLoader;

    @NonNull
    public final PreferencesHelper preferencesHelper;

    @NonNull
    public final EventReporter eventReporter;

    public AccountsUpdater(@NonNull final AccountDataLoader accountDataLoader,
                           @NonNull final PreferencesHelper preferencesHelper,
                           @NonNull final EventReporter eventReporter) {
        this.accountDataLoader = accountDataLoader;
        this.preferencesHelper = preferencesHelper;
        this.eventReporter = eventReporter;
    }

    /**
     * Adds the account, or replaces the stored one of the same name. An account the user signed
     * in with again may be chosen by auto-login again.
     */
    public void saveAccount(@NonNull final MasterAccount masterAccount) {
        accountDataLoader.save(masterAccount);
        preferencesHelper.setAutoLoginDisabled(masterAccount.getUid(), false);
    }
}
