/*
 * Hands a master token to AccountSyncer. AccountSyncer asks the server for the user, merges in any
 * account already stored under the same uid, and saves the result. Exceptions from the network
 * call pass through unchanged.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;

import org.json.JSONException;

import java.io.IOException;

/**
 * What the login flow calls once the server gave a master token: the account it belongs to is
 * fetched and stored.
 */
public class AccountFetcher {

    @NonNull
    public final AccountRemover accountRemover;

    @NonNull
    public final AccountSyncer accountSyncer;

    @NonNull
    public final EventReporter eventReporter;

    public AccountFetcher(@NonNull final AccountRemover accountRemover, @NonNull final AccountSyncer accountSyncer,
                          @NonNull final EventReporter eventReporter) {
        this.accountRemover = accountRemover;
        this.accountSyncer = accountSyncer;
        this.eventReporter = eventReporter;
    }

    @NonNull
    public AccountDetails fetchAndSaveAccount(@NonNull final Environment environment, @NonNull final MasterToken masterToken)
            throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // The returned details are the ones AccountSyncer saved, including a stash carried over
        // from an account already on the device.
        return accountSyncer.syncAccount(environment, masterToken);
    }
}
