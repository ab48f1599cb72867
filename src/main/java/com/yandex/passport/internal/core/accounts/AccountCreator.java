/*
 * Turns a master token into a full AccountDetails by asking the backend whose token it is and
 * combining the answer with the environment, token and stash the caller passes. AccountSyncer and
 * AccountSynchronizer both go through createAccount, and AccountSynchronizer reaches
 * accountRemover through this object. Nothing is written to the account store here; the only
 * stored state touched is the cached tokens for the account's uid.
 */
package com.yandex.passport.internal.core.accounts;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.UserInfo;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Stash;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesCache;

import org.json.JSONException;

import java.io.IOException;

/**
 * Makes an account from a master token: asks the server who the token belongs to.
 */
public class AccountCreator {

    @NonNull
    public final AccountRemover accountRemover;

    @NonNull
    public final ClientChooser clientChooser;

    @NonNull
    public final PreferencesCache preferencesCache;

    @NonNull
    public final EventReporter eventReporter;

    public AccountCreator(@NonNull final AccountRemover accountRemover, @NonNull final ClientChooser clientChooser,
                          @NonNull final PreferencesCache preferencesCache, @NonNull final EventReporter eventReporter) {
        this.accountRemover = accountRemover;
        this.clientChooser = clientChooser;
        this.preferencesCache = preferencesCache;
        this.eventReporter = eventReporter;
    }

    /**
     * The tokens cached for the account's previous master token are dropped, since a new master
     * token makes them stale.
     */
    @NonNull
    public AccountDetails createAccount(@NonNull final Environment environment, @NonNull final MasterToken masterToken,
                                        @NonNull final Stash stash)
            throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // The backend client is chosen per environment. Network, parse and server errors propagate
        // as the declared exceptions, and AccountSynchronizer treats an
        // AuthorizationRequiredException as a refused token.
        final UserInfo userInfo = clientChooser.getBackendClient(environment).fetchMasterTokenUser(masterToken);
        final AccountDetails account = AccountDetails.factory.from(environment, masterToken, userInfo, stash);
        // Clearing happens only after the user fetch succeeded, so a failed request leaves the
        // cached tokens in place.
        preferencesCache.removeTokens(account.getUid());
        return account;
    }
}
