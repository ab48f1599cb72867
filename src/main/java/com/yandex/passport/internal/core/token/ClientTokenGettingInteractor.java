/*
 * Returns an OAuth access token for one account and one client. The token is read from the
 * preferences cache when present; otherwise it is fetched from the backend of the account's
 * environment using the master token, then cached. Two public entry points feed one private
 * method. The first resolves the credentials, either given or looked up per environment, and turns
 * network and parsing failures into the library's public Passport exceptions. The second builds a
 * ClientToken from client credentials and lets the internal exceptions through. A master token the
 * server refuses goes to the AccountRemover before the failure propagates.
 */
package com.yandex.passport.internal.core.token;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportPaymentAuthRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.AccountsRetriever;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountRemover;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.exception.PaymentAuthException;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesCache;
import com.yandex.passport.internal.storage.PreferencesStorage;

import org.json.JSONException;

import java.io.IOException;

/**
 * Gets an account's OAuth token for a client: the cached one, or a new one the server issues for
 * the account's master token.
 */
public class ClientTokenGettingInteractor {

    @NonNull public final PreferencesStorage preferencesStorage;
    @NonNull public final PreferencesCache preferencesCache;
    @NonNull public final ClientChooser clientChooser;
    @NonNull public final AccountRemover accountRemover;
    @NonNull public final EventReporter eventReporter;

    public ClientTokenGettingInteractor(@NonNull final PreferencesStorage preferencesStorage,
                                        @NonNull final PreferencesCache preferencesCache,
                                        @NonNull final ClientChooser clientChooser,
                                        @NonNull final AccountRemover accountRemover,
                                        @NonNull final EventReporter eventReporter) {
        this.preferencesStorage = preferencesStorage;
        this.preferencesCache = preferencesCache;
        this.clientChooser = clientChooser;
        this.accountRemover = accountRemover;
        this.eventReporter = eventReporter;
    }

    /**
     * Without credentials the ones the application was initialized with for the account's
     * environment are used. A master token the server refuses is dropped from the account, which
     * then needs a relogin.
     */
    @NonNull
    public AccessToken getClientToken(@NonNull final MasterAccount masterAccount, @Nullable final ClientToken clientToken,
                                      @NonNull final AccountsRetriever credentialsProvider,
                                      @Nullable final String paymentAuthContextId)
            throws PassportAccountNotAuthorizedException, PassportCredentialsNotFoundException, PassportIOException,
            PassportPaymentAuthRequiredException, PassportRuntimeUnknownException {
        // Explicitly passed credentials win. Only when none are passed is the provider asked,
        // keyed by the account's own environment, so the client looked up matches the environment
        // the token will be fetched from.
        final ClientToken credentials = clientToken != null ? clientToken
                : credentialsProvider.getClientToken(masterAccount.getUid().getEnvironment());
        if (credentials == null) {
            // Fails before any cache or network access, naming the environment for which no
            // credentials were found.
            throw new PassportCredentialsNotFoundException(masterAccount.getUid().getEnvironment());
        }
        try {
            // Each internal failure maps to one public type. A refused master token becomes
            // not-authorized with the account's uid. A payment demand becomes payment-required
            // carrying the server's arguments. I/O failures become PassportIOException, and bad
            // JSON or a server error becomes the unknown runtime exception.
            return getClientToken(masterAccount, credentials, paymentAuthContextId);
        } catch (AuthorizationRequiredException e) {
            throw new PassportAccountNotAuthorizedException(masterAccount.getUid());
        } catch (PaymentAuthException e) {
            throw new PassportPaymentAuthRequiredException(e.getArguments());
        } catch (IOException e) {
            throw new PassportIOException(e);
        } catch (JSONException | ErrorException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    /**
     * The same for the account list, which tells a master token the server refused (the account
     * must sign in again) and a payment to confirm from other failures by the server's own
     * exceptions.
     */
    @NonNull
    public AccessToken getClientToken(@NonNull final MasterAccount masterAccount,
                                      @NonNull final com.yandex.passport.internal.ClientCredentials clientCredentials,
                                      @NonNull final com.yandex.passport.internal.AccountsRetriever properties,
                                      @Nullable final String paymentAuthContextId)
            throws AuthorizationRequiredException, PaymentAuthException, IOException, JSONException, ErrorException {
        // Copies the client id and secret into a new ClientToken, so this overload shares the
        // cache-and-fetch path with the first one. Failures reach the caller as the internal
        // exception types, unwrapped.
        return getClientToken(masterAccount,
                new ClientToken(clientCredentials.getClientId(), clientCredentials.getClientSecret()), paymentAuthContextId);
    }

    /**
     * The cached token, or a new one from the server; a master token the server refuses is
     * dropped from the account.
     */
    @NonNull
    private AccessToken getClientToken(@NonNull final MasterAccount masterAccount, @NonNull final ClientToken credentials,
                                       @Nullable final String paymentAuthContextId)
            throws AuthorizationRequiredException, PaymentAuthException, IOException, JSONException, ErrorException {
        // The cache is keyed by uid and client id, so each client of an account keeps its own
        // token. A hit returns at once, even when the account no longer has a master token value.
        final AccessToken cached = preferencesCache.getToken(masterAccount.getUid(), credentials.getClientId());
        if (cached != null) {
            return cached;
        }
        // Without a master token value the server cannot be asked. This throws before any request
        // and, unlike a refusal by the server, does not reach the AccountRemover.
        if (masterAccount.getMasterToken().getValue() == null) {
            throw new AuthorizationRequiredException();
        }
        final AccessToken token;
        try {
            // The payment context id travels to the server with the request. A
            // PaymentAuthException thrown here propagates without touching the account or the
            // cache.
            token = clientChooser.getBackendClient(masterAccount.getUid().getEnvironment())
                    .fetchAccessToken(masterAccount.getMasterToken(), credentials, null, null, Uri.EMPTY,
                            paymentAuthContextId);
        } catch (AuthorizationRequiredException e) {
            // Only the server's refusal reaches the remover. The remover is called before the
            // rethrow, so it has already been told by the time the caller sees the refusal.
            accountRemover.invalidateMasterToken(masterAccount);
            throw e;
        }
        // Only a successful fetch is cached. A failed fetch leaves the cache untouched, so the
        // next call goes to the server again.
        preferencesCache.putToken(masterAccount.getUid(), token);
        return token;
    }
}
