/*
 * Writes an account into the account store and turns auto-login back on for its uid.
 * saveSignedInAccount does the same, then hands the saved account to the login flow if one was
 * supplied. The flow is held as a dagger.Lazy, so LoginFlow, which itself holds an
 * AccountsUpdater, is built only on first use. An instance made with the three-argument
 * constructor carries no flow and only saves.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.flow.LoginFlow;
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

    /** What follows a sign-in; none where the accounts are only kept. */
    @Nullable
    public final dagger.Lazy<LoginFlow> loginFlow;

    public AccountsUpdater(@NonNull final AccountDataLoader accountDataLoader,
                           @NonNull final PreferencesHelper preferencesHelper,
                           @NonNull final EventReporter eventReporter) {
        // Delegates with a null flow, so saveSignedInAccount on this instance behaves exactly like
        // saveAccount.
        this(accountDataLoader, preferencesHelper, eventReporter, null);
    }

    public AccountsUpdater(@NonNull final AccountDataLoader accountDataLoader,
                           @NonNull final PreferencesHelper preferencesHelper,
                           @NonNull final EventReporter eventReporter,
                           @Nullable final dagger.Lazy<LoginFlow> loginFlow) {
        this.accountDataLoader = accountDataLoader;
        this.preferencesHelper = preferencesHelper;
        this.eventReporter = eventReporter;
        this.loginFlow = loginFlow;
    }

    /**
     * The account of a sign-in: saved as saveAccount saves it, then the login flow follows up.
     */
    public void saveSignedInAccount(@NonNull final MasterAccount masterAccount) {
        saveAccount(masterAccount);
        if (loginFlow != null) {
            // Runs after the store write, so the flow sees the account already saved. The Lazy
            // builds the flow on its first get and returns the same one after that.
            loginFlow.get().onAccountSaved(masterAccount);
        }
    }

    /**
     * Adds the account, or replaces the stored one of the same name. An account the user signed
     * in with again may be chosen by auto-login again.
     */
    public void saveAccount(@NonNull final MasterAccount masterAccount) {
        // The store is written first, then the preference; if save throws, the auto-login setting
        // stays as it was.
        accountDataLoader.save(masterAccount);
        preferencesHelper.setAutoLoginDisabled(masterAccount.getUid(), false);
    }
}
