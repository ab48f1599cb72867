/*
 * Signs in an account from a fresh master token. AccountCreator fetches the user, the stored
 * accounts are searched for the same uid, and AccountsUpdater saves the result. When the uid is
 * already known, its stored name and stash replace those of the new details, while the new token
 * and account info are kept. Server errors propagate before anything is read or saved.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Stash;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.storage.PreferencesStorage;

import org.json.JSONException;

import java.io.IOException;

/**
 * Brings an account the server signed in into the account store, keeping what the device already
 * knew of it (its stash).
 */
public class AccountSyncer {

    @NonNull
    public final AccountDataLoader accountDataLoader;

    @NonNull
    public final PreferencesStorage preferencesStorage;

    @NonNull
    public final AccountsUpdater accountsUpdater;

    @NonNull
    public final AccountCreator accountCreator;

    @NonNull
    public final EventReporter eventReporter;

    @NonNull
    public final Clock clock;

    public AccountSyncer(@NonNull final AccountDataLoader accountDataLoader,
                         @NonNull final PreferencesStorage preferencesStorage,
                         @NonNull final AccountsUpdater accountsUpdater,
                         @NonNull final AccountCreator accountCreator,
                         @NonNull final EventReporter eventReporter, @NonNull final Clock clock) {
        this.accountDataLoader = accountDataLoader;
        this.preferencesStorage = preferencesStorage;
        this.accountsUpdater = accountsUpdater;
        this.accountCreator = accountCreator;
        this.eventReporter = eventReporter;
        this.clock = clock;
    }

    @NonNull
    public AccountDetails syncAccount(@NonNull final Environment environment, @NonNull final MasterToken masterToken)
            throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // An empty stash is used for the server request; any stash the device already had is
        // merged in below.
        AccountDetails account = accountCreator.createAccount(environment, masterToken, Stash.factory.empty());
        // Matching is by uid, not by account name, so the same user signed in again is found even
        // under a different name.
        final MasterAccount known = accountDataLoader.readAccounts().getMasterAccount(account.getUid());
        if (known != null) {
            // The stored name is kept, so the account keeps its name on the device; the last
            // constructor argument is null here.
            account = new AccountDetails(known.getAccountName(), account.getUid(), masterToken,
                    account.getAccountInfo(), known.getStash(), null);
        }
        // Reached only when createAccount succeeded, so a failed request never saves anything.
        accountsUpdater.saveSignedInAccount(account);
        return account;
    }
}
