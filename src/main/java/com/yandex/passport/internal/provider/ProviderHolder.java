package com.yandex.passport.internal.provider;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.sync.AccountSyncManager;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportAutoLoginImpossibleException;
import com.yandex.passport.api.exception.PassportCredentialsNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.api.exception.PassportPaymentAuthRequiredException;
import com.yandex.passport.api.exception.PassportRuntimeUnknownException;
import com.yandex.passport.autologin.AutoLoginAccountChooser;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.AutoLoginProperties;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.token.ClientTokenGettingInteractor;
import com.yandex.passport.internal.authbyqr.AuthUrlProperties;
import com.yandex.passport.internal.core.token.ClientTokenProvider;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;

import org.json.JSONException;

import java.io.IOException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the library does for the calls that reach its provider, on the accounts of this device.
 */
public class ProviderHolder {

    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final Properties properties;
    @NonNull public final AutoLoginAccountChooser autoLoginAccountChooser;
    @NonNull public final ClientTokenGettingInteractor clientTokenGettingInteractor;
    @NonNull public final ClientTokenProvider clientTokenProvider;
    @NonNull public final AccountSyncManager accountSyncManager;

    public ProviderHolder(@NonNull final AccountsRetriever accountsRetriever,
                          @NonNull final Properties properties,
                          @NonNull final AutoLoginAccountChooser autoLoginAccountChooser,
                          @NonNull final ClientTokenGettingInteractor clientTokenGettingInteractor,
                          @NonNull final ClientTokenProvider clientTokenProvider,
                          @NonNull final AccountSyncManager accountSyncManager) {
        this.accountsRetriever = accountsRetriever;
        this.properties = properties;
        this.autoLoginAccountChooser = autoLoginAccountChooser;
        this.clientTokenGettingInteractor = clientTokenGettingInteractor;
        this.clientTokenProvider = clientTokenProvider;
        this.accountSyncManager = accountSyncManager;
    }

    @NonNull
    public MasterAccount getAccount(@NonNull final Uid uid) throws PassportAccountNotFoundException {
        final MasterAccount masterAccount = accountsRetriever.retrieve().getMasterAccount(uid);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        return masterAccount;
    }

    /**
     * The token is the application's, for the client credentials it was initialized with.
     */
    @NonNull
    public AccessToken getToken(@NonNull final Uid uid)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException,
            PassportCredentialsNotFoundException, PassportIOException, PassportPaymentAuthRequiredException,
            PassportRuntimeUnknownException {
        final MasterAccount masterAccount = getAccount(uid);
        final ClientToken clientToken = properties.getClientToken(uid.getEnvironment());
        if (clientToken == null) {
            throw new PassportCredentialsNotFoundException(uid.getEnvironment());
        }
        return clientTokenGettingInteractor.getClientToken(masterAccount, clientToken, properties, null);
    }

    public void dropToken(@NonNull final String token) {
        clientTokenProvider.dropToken(token);
    }

    /**
     * Chooses among the accounts the filter keeps.
     */
    @NonNull
    public MasterAccount tryAutoLogin(@NonNull final AutoLoginProperties properties)
            throws PassportAutoLoginImpossibleException {
        final List<MasterAccount> accounts = properties.getFilter().filter(accountsRetriever.retrieve().getMasterAccounts());
        final MasterAccount masterAccount = autoLoginAccountChooser.chooseAccount(properties.getMode(), accounts);
        if (masterAccount == null) {
            throw new PassportAutoLoginImpossibleException("No account for auto-login among " + accounts.size());
        }
        return masterAccount;
    }

    /**
     * The account stays on the device for the other applications; this application's tokens for
     * it are dropped and auto-login will not choose it again until the user signs in to it.
     */
    public void logout(@NonNull final Uid uid) throws PassportAccountNotFoundException {
        final MasterAccount masterAccount = getAccount(uid);
        clientTokenProvider.dropTokens(uid);
        autoLoginAccountChooser.markAccountsForAutoLogin(Collections.singletonList(masterAccount));
    }

    /**
     * The url opens returnUrl on the web with the account signed in.
     */
    @NonNull
    public String getAuthorizationUrl(@NonNull final Uid uid, @NonNull final String returnUrl,
                                      @NonNull final String tld, @Nullable final String yandexUidCookie)
            throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportIOException,
            PassportRuntimeUnknownException {
        final Map<String, String> analyticsParams = new HashMap<>();
        if (yandexUidCookie != null) {
            analyticsParams.put("yandexuid", yandexUidCookie);
        }
        final AuthUrlProperties authUrlProperties = new AuthUrlProperties.Builder().setUid(uid)
                .setReturnUrl(returnUrl).setTld(tld).setAnalyticsParams(analyticsParams).build();
        try {
            final Uri uri = accountSyncManager.createAuthUrlFromProperties(authUrlProperties);
            return uri.toString();
        } catch (AuthorizationRequiredException e) {
            throw new PassportAccountNotAuthorizedException(uid);
        } catch (IOException e) {
            throw new PassportIOException(e);
        } catch (JSONException | ErrorException e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }
}
