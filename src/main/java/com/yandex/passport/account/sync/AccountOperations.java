/*
 * Runs account-bound backend calls: fetching account info by track id, attaching a track id to a
 * stored account, and checking then confirming a user code. The two uid-based methods look the
 * account up through the accounts retriever and throw PassportAccountNotFoundException when none
 * matches. Otherwise they send its master token to the backend client chosen for the uid's
 * environment. Only the two injected collaborators are kept between calls.
 */
package com.yandex.passport.account.sync;

import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.authbyqr.AccountInfo;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.exception.PassportNetworkException;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class AccountOperations {
    public final AccountsRetriever accountsRetriever;
    public final ClientChooser clientChooser;

    public AccountOperations(ClientChooser clientChooser, AccountsRetriever accountsRetriever) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        this.clientChooser = clientChooser;
        this.accountsRetriever = accountsRetriever;
    }

    /**
     * No local account is looked up; trackId and allowCache are handed unchanged to the backend
     * client picked for the given environment.
     */
    public final AccountInfo fetchUserInfo(Environment environment, String trackId, boolean allowCache) throws ErrorException, IOException, JSONException {
        Intrinsics.checkNotNullParameter(environment, "environment");
        return this.clientChooser.getBackendClient(environment).getAccountInfo(trackId, allowCache);
    }

    public final void updateTrackId(Uid uid, String trackId) throws PassportAccountNotFoundException, IOException, JSONException, ErrorException, AuthorizationRequiredException, PassportNetworkException, PassportRuntimeUnknownException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        // The account list is retrieved afresh on every call; a uid with no matching account leads
        // to PassportAccountNotFoundException.
        MasterAccount account = this.accountsRetriever.retrieve().findAccount(uid);
        if (account != null) {
            Intrinsics.checkNotNullExpressionValue(account, "accountsRetriever.retrie…untNotFoundException(uid)");
            // Account types 12 and 10 are refused before any network call, e.g. type 12 gives the
            // message "Unsupported account type: 12"; any other type has its master token sent
            // along with the track id.
            if (account.getAccountType() != 12 && account.getAccountType() != 10) {
                // The environment comes from the uid, not from a caller argument, so the request
                // goes to the backend of that account.
                this.clientChooser.getBackendClient(uid.getEnvironment()).updateTrackId(uid, account.getMasterToken(), trackId);
            } else {
                StringBuilder message = new StringBuilder("Unsupported account type: ");
                message.append(account.getAccountType());
                throw new PassportRuntimeUnknownException(message.toString());
            }
        } else {
            throw new PassportAccountNotFoundException(uid);
        }
    }

    public final void confirmUserCode(Uid uid, String userCode) throws PassportAccountNotFoundException, IOException, JSONException, ErrorException, AuthorizationRequiredException {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        // Unlike updateTrackId, no account-type filter is applied here, so any stored account for
        // the uid proceeds.
        MasterAccount account = this.accountsRetriever.retrieve().findAccount(uid);
        if (account != null) {
            Intrinsics.checkNotNullExpressionValue(account, "accountsRetriever.retrie…untNotFoundException(uid)");
            ClientChooser clientChooser = this.clientChooser;
            Environment environment = uid.getEnvironment();
            BackendClient client = clientChooser.getBackendClient(environment);
            Intrinsics.checkNotNullExpressionValue(client, "clientChooser.getBackendClient(uid.environment)");
            BackendClient backendClient = client;
            // The check runs before the confirm with the same master token and code; if the check
            // throws, the confirm request is never sent.
            backendClient.checkUserCode(account.getMasterToken(), userCode);
            backendClient.confirmUserCode(account.getMasterToken(), userCode);
            return;
        }
        throw new PassportAccountNotFoundException(uid);
    }
}
