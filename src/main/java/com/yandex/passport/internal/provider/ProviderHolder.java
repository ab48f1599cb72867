/*
 * Carries out the provider's calls against the accounts stored on this device and against the
 * server, taking plain arguments from InternalProvider and returning values it can parcel. Most
 * methods first look the account up with getAccount, so an unknown uid fails with
 * PassportAccountNotFoundException before anything else happens. Server work then runs inside
 * backend, which turns any failure into one of the API's PassportException types. The
 * collaborators are injected once through the constructor and kept in public final fields.
 */
package com.yandex.passport.internal.provider;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.sync.AccountOperations;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.api.exception.PassportException;
import com.yandex.passport.internal.AccountDetails;
import com.yandex.passport.internal.CodeResponse;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Linkage;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.authbyqr.AccountInfo;
import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.internal.authbyqr.TrackId;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.experiments.ExperimentsSettings;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.push2.GcmRegistrationScheduler;
import com.yandex.passport.internal.storage.PreferencesHelper;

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


import java.io.IOException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the library does for the calls that reach its provider, on the accounts of this device.
 */
public class ProviderHolder {

    /**
     * Public because InternalProvider reads accountsRetriever itself to list the accounts.
     */
    @NonNull public final AccountsRetriever accountsRetriever;
    @NonNull public final Properties properties;
    @NonNull public final AutoLoginAccountChooser autoLoginAccountChooser;
    @NonNull public final ClientTokenGettingInteractor clientTokenGettingInteractor;
    @NonNull public final ClientTokenProvider clientTokenProvider;
    @NonNull public final AccountSyncManager accountSyncManager;
    @NonNull public final AccountOperations accountOperations;
    @NonNull public final GcmRegistrationScheduler gcmRegistrationScheduler;
    @NonNull public final ExperimentsSettings experimentsSettings;
    @NonNull public final LoginHelper loginHelper;
    @NonNull public final PreferencesHelper preferencesHelper;

    public ProviderHolder(@NonNull final AccountsRetriever accountsRetriever,
                          @NonNull final Properties properties,
                          @NonNull final AutoLoginAccountChooser autoLoginAccountChooser,
                          @NonNull final ClientTokenGettingInteractor clientTokenGettingInteractor,
                          @NonNull final ClientTokenProvider clientTokenProvider,
                          @NonNull final AccountSyncManager accountSyncManager,
                          @NonNull final AccountOperations accountOperations,
                          @NonNull final GcmRegistrationScheduler gcmRegistrationScheduler,
                          @NonNull final ExperimentsSettings experimentsSettings,
                          @NonNull final LoginHelper loginHelper,
                          @NonNull final PreferencesHelper preferencesHelper) {
        this.accountsRetriever = accountsRetriever;
        this.properties = properties;
        this.autoLoginAccountChooser = autoLoginAccountChooser;
        this.clientTokenGettingInteractor = clientTokenGettingInteractor;
        this.clientTokenProvider = clientTokenProvider;
        this.accountSyncManager = accountSyncManager;
        this.accountOperations = accountOperations;
        this.gcmRegistrationScheduler = gcmRegistrationScheduler;
        this.experimentsSettings = experimentsSettings;
        this.loginHelper = loginHelper;
        this.preferencesHelper = preferencesHelper;
    }

    @NonNull
    public MasterAccount getAccount(@NonNull final Uid uid) throws PassportAccountNotFoundException {
        // Reads the current accounts and picks the one with this uid. Every uid-taking method
        // below relies on this throw, rather than a null, to reject accounts not on the device.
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
        // The account is checked first, then the client credentials for the uid's environment; the
        // final null is passed to getClientToken as given.
        final MasterAccount masterAccount = getAccount(uid);
        return clientTokenGettingInteractor.getClientToken(masterAccount, requireClientToken(uid), properties, null);
    }

    /**
     * The client credentials the application was initialized with for the account's environment.
     */
    @NonNull
    private ClientToken requireClientToken(@NonNull final Uid uid) throws PassportCredentialsNotFoundException {
        // Credentials are kept per environment, so a uid from an environment the application has
        // no client for fails here, before any server call.
        final ClientToken clientToken = properties.getClientToken(uid.getEnvironment());
        if (clientToken == null) {
            throw new PassportCredentialsNotFoundException(uid.getEnvironment());
        }
        return clientToken;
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
        // The filter narrows the device's accounts first, then the chooser picks one by the
        // requested mode or returns null when none fits. If the filter kept nothing, the message
        // reads "among 0".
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
        // The lookup comes first, so an unknown uid fails before any token is dropped.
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
            throws PassportException {
        // The analytics map stays empty unless the cookie was given, in which case it becomes the
        // single analytics parameter.
        final Map<String, String> analyticsParams = new HashMap<>();
        if (yandexUidCookie != null) {
            analyticsParams.put("yandexuid", yandexUidCookie);
        }
        final AuthUrlProperties authUrlProperties = new AuthUrlProperties.Builder().setUid(uid)
                .setReturnUrl(returnUrl).setTld(tld).setAnalyticsParams(analyticsParams).build();
        // The url is built inside backend, so a server-side rejection becomes
        // PassportAccountNotAuthorizedException for this uid.
        return backend(uid, () -> accountSyncManager.createAuthUrlFromProperties(authUrlProperties).toString());
    }

    /**
     * A call to the server on an account, with its failures as the library's API reports them.
     */
    private interface BackendCall<T> {
        T call() throws Exception;
    }

    /**
     * Runs the call and maps its failure. PassportException passes through unchanged,
     * AuthorizationRequiredException becomes PassportAccountNotAuthorizedException (with the uid
     * when one is given), IOException becomes PassportIOException, and anything else becomes
     * PassportRuntimeUnknownException. The order of the catches matters: without the first clause,
     * an API exception thrown inside the call would fall to the last one and be rewrapped as
     * unknown.
     */
    private static <T> T backend(@Nullable final Uid uid, @NonNull final BackendCall<T> call) throws PassportException {
        try {
            return call.call();
        } catch (PassportException e) {
            throw e;
        } catch (AuthorizationRequiredException e) {
            throw uid != null ? new PassportAccountNotAuthorizedException(uid) : new PassportAccountNotAuthorizedException();
        } catch (IOException e) {
            throw new PassportIOException(e);
        } catch (Exception e) {
            throw new PassportRuntimeUnknownException(e);
        }
    }

    public void updatePersonProfile(@NonNull final Uid uid, @NonNull final PersonProfile profile) throws PassportException {
        // Calls that return nothing give null from the lambda only to fit BackendCall's return
        // type; the result is ignored.
        backend(uid, () -> {
            accountSyncManager.updatePersonProfile(uid, profile);
            return null;
        });
    }

    @NonNull
    public PersonProfile getPersonProfile(@NonNull final Uid uid, final boolean needDisplayNames,
                                          final boolean needSocialProfiles) throws PassportException {
        // Both flags are passed to the server fetch as given, and the parsed profile is returned
        // to the provider, which flattens it with toBundle.
        return backend(uid, () -> accountSyncManager.fetchPersonProfile(uid, needDisplayNames, needSocialProfiles));
    }

    public void updateAvatar(@NonNull final Uid uid, @NonNull final Uri uri) throws PassportException {
        backend(uid, () -> {
            accountSyncManager.uploadAvatar(uid, uri);
            return null;
        });
    }

    /**
     * The account is read again from the server, a few times a day at most.
     */
    public void performSync(@NonNull final Uid uid) throws PassportException {
        backend(uid, () -> {
            accountSyncManager.syncAccountWithLimit(uid);
            return null;
        });
    }

    @NonNull
    public Uri getAccountManagementUrl(@NonNull final Uid uid) throws PassportException {
        // The uri is returned as built; the provider turns it into a string for the answer.
        return backend(uid, () -> accountSyncManager.createAccountManagementUrl(uid));
    }

    /**
     * A device code, and the user code the device shows for an account on another device to
     * confirm.
     */
    @NonNull
    public AccountInfo getDeviceCode(@NonNull final Environment environment, @Nullable final String deviceName,
                                     final boolean forceNew) throws PassportException {
        // No account is involved yet, so a not-authorized failure here carries no uid.
        return backend(null, () -> accountOperations.fetchUserInfo(environment, deviceName, forceNew));
    }

    /**
     * The account signs in the device that shows the user code.
     */
    public void acceptDeviceAuthorization(@NonNull final Uid uid, @NonNull final String userCode) throws PassportException {
        // Only a check: the result is discarded, but a uid not on the device throws before the
        // server is asked to confirm the code.
        getAccount(uid);
        backend(uid, () -> {
            accountOperations.confirmUserCode(uid, userCode);
            return null;
        });
    }

    /**
     * Once an account confirmed the device code's user code, the device signs in with it.
     */
    @NonNull
    public MasterAccount authorizeByDeviceCode(@NonNull final Environment environment, @NonNull final String deviceCode)
            throws PassportException {
        return backend(null, () -> {
            // Two steps in one backend call: the device code is exchanged for a master token, then
            // syncAccount turns that token into the MasterAccount returned. A failure in either
            // step reaches the caller as a single API exception.
            final MasterToken masterToken = accountOperations.clientChooser.getBackendClient(environment).exchangeDeviceCode(deviceCode);
            return accountsRetriever.accountSyncer.syncAccount(environment, masterToken);
        });
    }

    /**
     * Signs the account in where the track was started (e.g. a page that showed a QR code).
     */
    public void sendAuthToTrack(@NonNull final Uid uid, @NonNull final String trackId) throws PassportException {
        backend(uid, () -> {
            accountOperations.updateTrackId(uid, trackId);
            return null;
        });
    }

    /**
     * Keeps the value in the account's stash cell; null empties the cell.
     */
    public void stashValue(@NonNull final List<Uid> uids, @NonNull final String cell, @Nullable final String value)
            throws PassportAccountNotFoundException {
        // Accounts are saved one at a time, so if a later uid is missing or of another type, the
        // earlier ones already hold the new value.
        for (final Uid uid : uids) {
            final MasterAccount account = getAccount(uid);
            // Only AccountDetails carries a stash; any other account type is reported as not
            // found.
            if (!(account instanceof AccountDetails)) {
                throw new PassportAccountNotFoundException(uid);
            }
            final AccountDetails details = (AccountDetails) account;
            // A new AccountDetails is built with every field of the old one kept except the stash,
            // whose one cell is replaced, and is saved through the account data loader.
            accountsRetriever.accountSyncer.accountDataLoader.save(new AccountDetails(details.getAccountName(), uid,
                    details.getMasterToken(), details.getAccountInfo(), details.getStash().withCellUpdated(cell, value),
                    details.legacyExtraDataBody));
        }
    }

    public void removeAccount(@NonNull final Uid uid) throws PassportAccountNotFoundException {
        // getAccount runs first, so the remover only ever receives an account found on the device.
        accountsRetriever.accountSyncer.accountCreator.accountRemover.removeAccount(getAccount(uid));
    }

    /**
     * The push service gave the device a new token: the accounts are subscribed with it.
     */
    public void onInstanceIdTokenRefresh() {
        gcmRegistrationScheduler.scheduleTokenUpdate(true);
    }

    public void overrideExperiments(@NonNull final Map<String, String> experiments) {
        experimentsSettings.putAll(experiments);
    }

    /**
     * Links the child account to the parent one on the server.
     */
    @NonNull
    public Linkage performLinkageForce(@NonNull final Uid parentUid, @NonNull final Uid childUid) throws PassportException {
        // Both accounts must be on the device before the server is called. The request goes to the
        // parent's environment, and a rejected master token is reported against the parent uid.
        final MasterAccount parent = getAccount(parentUid);
        final MasterAccount child = getAccount(childUid);
        return backend(parentUid, () -> backendClient(parentUid).linkAccounts(parent.getMasterToken(), child.getMasterToken()));
    }

    /**
     * Whether the child account is linked to the parent one.
     */
    public boolean getLinkageState(@NonNull final Uid parentUid, @NonNull final Uid childUid) throws PassportException {
        final MasterAccount parent = getAccount(parentUid);
        final MasterAccount child = getAccount(childUid);
        // Checked the same way as performLinkageForce; the server's boolean answer is returned as
        // is.
        return backend(parentUid, () -> backendClient(parentUid).checkAccountLinkage(parent.getMasterToken(), child.getMasterToken()));
    }

    @NonNull
    public MasterAccount getAccountByName(@NonNull final String name) throws PassportAccountNotFoundException {
        // Looks the account up by name instead of uid; the name is passed to the exception when
        // nothing matches.
        final MasterAccount masterAccount = accountsRetriever.retrieve().getAccountByName(name);
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(name);
        }
        return masterAccount;
    }

    /**
     * Every token this application was given for the account is dropped; the account stays.
     */
    public void dropAllTokens(@NonNull final Uid uid) throws PassportAccountNotFoundException {
        // The lookup only rejects a uid not on the device; the tokens are then dropped by uid.
        getAccount(uid);
        clientTokenProvider.dropTokens(uid);
    }

    /**
     * Whether auto-login skips the account (set when the application logs out of it).
     */
    public boolean isAutoLoginDisabled(@NonNull final Uid uid) throws PassportAccountNotFoundException {
        // The flag is read for the stored account's own uid, once the lookup confirms it exists;
        // setAutoLoginDisabled below writes it the same way.
        return preferencesHelper.isAutoLoginDisabled(getAccount(uid).getUid());
    }

    public void setAutoLoginDisabled(@NonNull final Uid uid, final boolean disabled) throws PassportAccountNotFoundException {
        preferencesHelper.setAutoLoginDisabled(getAccount(uid).getUid(), disabled);
    }

    /**
     * A one-time code for the account, for the application's client, that another device or
     * application exchanges for the account with {@link #authorizeByCode}.
     */
    @NonNull
    public CodeResponse getCodeByUid(@NonNull final Uid uid) throws PassportException {
        // The account and the client credentials are both checked before the server call, so a
        // missing one fails with its own exception rather than through backend.
        final MasterAccount masterAccount = getAccount(uid);
        final ClientToken clientToken = requireClientToken(uid);
        return backend(uid, () -> backendClient(uid).fetchCodeResponse(uid.getEnvironment(), masterAccount.getMasterToken(), clientToken));
    }

    /**
     * A one-time code for the account a web page's session is signed in with.
     */
    @NonNull
    public CodeResponse getCodeByCookie(@NonNull final Cookie cookie) throws PassportException {
        // The server client is chosen from the cookie's own environment, since no account is known
        // here.
        return backend(null, () -> accountOperations.clientChooser.getBackendClient(cookie.getEnvironment()).fetchCodeResponseByCookie(cookie));
    }

    @NonNull
    public MasterAccount authorizeByCode(@NonNull final Environment environment, @NonNull final String code) throws PassportException {
        // No uid exists until the code is exchanged, so backend gets null; the two trailing nulls
        // are passed to authorizeByCode as given.
        return backend(null, () -> loginHelper.authorizeByCode(environment, code, null, null));
    }

    @NonNull
    public MasterAccount authorizeByCookie(@NonNull final Cookie cookie) throws PassportException {
        return backend(null, () -> loginHelper.authorizeByCookie(cookie, null));
    }

    /**
     * The account that accepted the track's sign-in on another device signs in here.
     */
    @NonNull
    public MasterAccount authorizeByTrackId(@NonNull final TrackId trackId) throws PassportException {
        return backend(null, () -> loginHelper.authorizeByTrackId(trackId));
    }

    /**
     * Signs in with a login and password, as the login screen does without showing it.
     */
    @NonNull
    public MasterAccount authorizeByUserCredentials(@NonNull final UserCredentials credentials) throws PassportException {
        // The language and application id come from the sync manager's context helpers and go with
        // the login request.
        return backend(null, () -> loginHelper.login(credentials, null, AnalyticsFromValue.CREDENTIALS_LOGIN,
                accountSyncManager.contextUtils.getLanguage(), accountSyncManager.contextUtils.getApplicationId()));
    }

    /**
     * The account accepts the sign-in another device started on the track, with the secret the
     * track's page showed; that device then signs in with {@link #authorizeByTrackId}.
     */
    public void acceptAuthInTrack(@NonNull final Uid uid, @NonNull final String trackId, @NonNull final String secret)
            throws PassportException {
        // The account must be on the device, because its master token is what the server receives
        // together with the track and secret.
        final MasterAccount masterAccount = getAccount(uid);
        backend(uid, () -> {
            backendClient(uid).sendSecret(masterAccount.getMasterToken(), trackId, secret);
            return null;
        });
    }

    /**
     * Stores the account of the master token, read from the server.
     */
    @NonNull
    public MasterAccount addAccount(@NonNull final Environment environment, @NonNull final MasterToken masterToken)
            throws PassportException {
        // The environment tells syncAccount which server the token belongs to; no uid exists yet,
        // so backend gets null.
        return backend(null, () -> accountsRetriever.accountSyncer.syncAccount(environment, masterToken));
    }

    /**
     * What the client may know of the account, signed by the server (a JWT).
     */
    @NonNull
    public JwtToken getAnonymizedUserInfo(@NonNull final Uid uid, @NonNull final String clientId,
                                          @NonNull final String redirectUri) throws PassportException {
        final MasterAccount masterAccount = getAccount(uid);
        // The client id and redirect uri name the client the JWT is issued for, and the account's
        // master token is sent with them.
        return backend(uid, () -> backendClient(uid).fetchAnonymizedUserInfo(masterAccount.getMasterToken(), clientId, redirectUri));
    }

    @NonNull
    private BackendClient backendClient(@NonNull final Uid uid) {
        // Every account-based server call goes to the client for the uid's environment.
        return accountOperations.clientChooser.getBackendClient(uid.getEnvironment());
    }
}
