package com.yandex.passport.account.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.arguments.ApiResult;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import com.yandex.passport.internal.authbyqr.TrackId;
import com.yandex.passport.internal.core.accounts.AccountFetcher;
import com.yandex.passport.internal.network.exception.AuthRequiredException;
import com.yandex.passport.internal.network.exception.AuthStateException;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.storage.PreferencesStorage;

import org.json.JSONException;

import java.io.IOException;
import java.util.Map;

/**
 * Signs in and registers on the sign-in server for the login screens, and stores each account
 * the server gives a master token for on this device. Every method blocks: the screens call it on
 * a background thread.
 */
public class LoginHelper {

    /**
     * Maps an environment to its backend and frontend clients; every request here goes through it.
     */
    @NonNull
    public final ClientChooser clientChooser;

    /**
     * Turns every master token into a stored MasterAccount; each successful call ends with it.
     */
    @NonNull
    public final AccountFetcher accountFetcher;

    /**
     * Source of the per-environment client token that clientToken and clientId read.
     */
    @NonNull
    public final Properties properties;

    @NonNull
    public final PreferencesStorage preferencesStorage;

    @NonNull
    public final EventReporter eventReporter;

    public LoginHelper(@NonNull ClientChooser clientChooser, @NonNull AccountFetcher accountFetcher,
                       @NonNull Properties properties, @NonNull PreferencesStorage preferencesStorage,
                       @NonNull EventReporter eventReporter) {
        this.clientChooser = clientChooser;
        this.accountFetcher = accountFetcher;
        this.properties = properties;
        this.preferencesStorage = preferencesStorage;
        this.eventReporter = eventReporter;
    }

    /**
     * Starts signing in with a login, phone or e-mail: the server tells which ways the account may
     * sign in, or that there is no such account yet. A step done on the site returns to the
     * site's finish page.
     */
    @NonNull
    public AuthMethodsInfo startAuthorization(@NonNull Environment environment, @Nullable String identifier,
                                              boolean getPhoneOperator, boolean openInBrowser, @Nullable String language,
                                              @Nullable String applicationPackageName, @Nullable String applicationVersion,
                                              @Nullable String paymentAuthContextId) throws IOException, JSONException {
        // The return URL comes from the frontend client of the same environment, and the client
        // token is passed on as Properties holds it, null included.
        return backend(environment).startPaymentAuth(identifier, getPhoneOperator, openInBrowser, clientToken(environment),
                language, applicationPackageName, applicationVersion,
                clientChooser.getFrontendClient(environment).getReturnUrl(), paymentAuthContextId);
    }

    @NonNull
    public AuthMethodsInfo requestAuthMethods(@NonNull Environment environment, @Nullable String identifier,
                                              boolean getPhoneOperator, boolean openInBrowser, @Nullable String language,
                                              @Nullable String applicationPackageName, @Nullable String applicationVersion,
                                              @Nullable String paymentAuthContextId) throws IOException, JSONException {
        // Same request with the same arguments, under another name.
        return startAuthorization(environment, identifier, getPhoneOperator, openInBrowser, language,
                applicationPackageName, applicationVersion, paymentAuthContextId);
    }

    /**
     * The password (with the captcha's answer, when the server asked for one) on the track.
     */
    @NonNull
    public DomikResult authorizeByPassword(@NonNull Environment environment, @NonNull String trackId, @Nullable String login,
                                           @Nullable String avatarUrl, @Nullable String captchaAnswer, @NonNull String password)
            throws IOException, JSONException, ErrorException, CaptchaException, AuthRequiredException, AuthorizationRequiredException {
        // The analytics source is always CREDENTIALS_LOGIN here, whatever the caller passes; the
        // result is stored as a PASSWORD sign-in.
        final ApiResult result = backend(environment).submitPasswordWithClient(trackId, password, null, captchaAnswer,
                clientId(environment), AnalyticsFromValue.CREDENTIALS_LOGIN);
        return toDomikResult(environment, result, PassportLoginAction.PASSWORD);
    }

    /**
     * Signs in with a login and password in one go: a new track for the login, then the password
     * (with the captcha's answer, when the server asked for one) on it.
     */
    @NonNull
    public MasterAccount login(@NonNull UserCredentials credentials, @Nullable String captchaAnswer,
                               @NonNull AnalyticsFromValue analyticsFromValue, @Nullable String language,
                               @Nullable String applicationPackageName)
            throws IOException, JSONException, ErrorException, CaptchaException, AuthRequiredException, AuthorizationRequiredException {
        // The environment comes from the credentials, not from the caller.
        final Environment environment = credentials.getInternalEnvironment();
        // No phone operator, browser step, application version or payment context is asked for;
        // only the new track id is kept from the answer.
        final String trackId = startAuthorization(environment, credentials.getLogin(), false, false, language,
                applicationPackageName, null, null).getTrackId();
        // Unlike authorizeByPassword, this sends the caller's analytics source. A CaptchaException
        // or any other failure ends the call, and a retry with captchaAnswer starts again with a
        // fresh track, because the track id exists only within this call.
        final ApiResult result = backend(environment).submitPasswordWithClient(trackId, credentials.getPassword(), null,
                captchaAnswer, clientId(environment), analyticsFromValue);
        // The DomikResult's client token and login action are dropped; only the stored account is
        // returned.
        return toDomikResult(environment, result, PassportLoginAction.PASSWORD).getMasterAccount();
    }

    /**
     * The one-time password of the account's authenticator on the track.
     */
    @NonNull
    public DomikResult authorizeByTotp(@NonNull Environment environment, @NonNull String trackId, @NonNull String otp,
                                       @Nullable String state)
            throws IOException, JSONException, ErrorException, CaptchaException, AuthRequiredException, AuthorizationRequiredException {
        // The state string is passed through unchanged, and the stored result is marked as a TOTP
        // sign-in.
        final ApiResult result = backend(environment).confirmOtpCode(trackId, otp, state, clientId(environment));
        return toDomikResult(environment, result, PassportLoginAction.TOTP);
    }

    /**
     * The session of a web page the user signed in on.
     */
    @NonNull
    public MasterAccount authorizeByCookie(@NonNull Cookie cookie, @Nullable AnalyticsFromValue analyticsFromValue)
            throws IOException, JSONException, AuthStateException, ErrorException, AuthorizationRequiredException {
        // The cookie carries its own environment, which picks both the server and the stored
        // account's environment.
        final MasterToken masterToken = backend(cookie.getEnvironment()).exchangeCookieForToken(cookie);
        return accountFetcher.fetchAndSaveAccount(cookie.getEnvironment(), masterToken);
    }

    @NonNull
    public MasterAccount authorizeByMasterToken(@NonNull Environment environment, @NonNull MasterToken masterToken,
                                                @Nullable AnalyticsFromValue analyticsFromValue)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // No sign-in request is sent: the token is already held, so the account is only fetched
        // and stored.
        return accountFetcher.fetchAndSaveAccount(environment, masterToken);
    }

    // The social sign-ins (auth.social.login): each ends with a master token the account is
    // stored with.

    @NonNull
    public MasterAccount authorizeByToken(@NonNull Environment environment, @NonNull MasterToken masterToken,
                                          @Nullable AnalyticsFromValue analyticsFromValue)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        return authorizeByMasterToken(environment, masterToken, analyticsFromValue);
    }

    /**
     * The code the social site's page returned, with the code verifier its challenge was made of.
     */
    @NonNull
    public MasterAccount authorizeByCode(@NonNull Environment environment, @NonNull String code, @NonNull String codeVerifier,
                                         @Nullable AnalyticsFromValue analyticsFromValue)
            throws IOException, JSONException, AuthStateException, ErrorException, AuthorizationRequiredException {
        // The code and the verifier go to the server together in one exchange, and the master
        // token that comes back is stored with its account.
        return accountFetcher.fetchAndSaveAccount(environment, backend(environment).exchangeCodeForToken(code, codeVerifier));
    }

    @NonNull
    public MasterAccount fetchByCookie(@NonNull Cookie cookie, @Nullable AnalyticsFromValue analyticsFromValue)
            throws IOException, JSONException, AuthStateException, ErrorException, AuthorizationRequiredException {
        // Same as authorizeByCookie.
        return authorizeByCookie(cookie, analyticsFromValue);
    }

    /**
     * The token a provider's application gave, for the provider's scope.
     */
    @NonNull
    public MasterAccount fetchBySocialToken(@NonNull Environment environment, @NonNull String socialToken, @Nullable String applicationId,
                                            @NonNull String providerCode, @Nullable String scope)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The application id and the scope may be null and are passed on as given.
        return accountFetcher.fetchAndSaveAccount(environment,
                backend(environment).loginWithSocialToken(socialToken, applicationId, providerCode, scope));
    }

    /**
     * The mail service's task the social site's page returned.
     */
    @NonNull
    public MasterAccount fetchByTaskId(@NonNull Environment environment, @NonNull String taskId, @NonNull String providerCode)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The task id is exchanged for a master token, which is stored with its account.
        return accountFetcher.fetchAndSaveAccount(environment, backend(environment).fetchMailishAuth(taskId));
    }

    /**
     * A mail service's account by its address and password.
     */
    @NonNull
    public MasterAccount authorizeMailish(@NonNull Environment environment, @NonNull String login, @NonNull String password,
                                          @Nullable String providerCode, @Nullable AnalyticsFromValue analyticsFromValue)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The address and password go to getTrackConfirmation, and the master token it returns is
        // stored with its account.
        return accountFetcher.fetchAndSaveAccount(environment, backend(environment).getTrackConfirmation(login, password));
    }

    /**
     * A track whose phone the SMS code confirmed: the account of that phone signs in.
     */
    @NonNull
    public DomikResult authorizeByStoken(@NonNull Environment environment, @NonNull String trackId)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The track id and the client id are all the request carries; the stored result gets the
        // EMPTY login action.
        final ApiResult result = backend(environment).fetchTrackClient(trackId, clientId(environment));
        return toDomikResult(environment, result, PassportLoginAction.EMPTY);
    }

    /**
     * A track whose magic link the user followed: the account of its e-mail signs in (a lite
     * account is made for a new e-mail).
     */
    @NonNull
    public DomikResult authorizeByMagicLink(@NonNull Environment environment, @NonNull String trackId)
            throws IOException, JSONException, ErrorException, AuthStateException, AuthorizationRequiredException {
        // Works like authorizeByStoken but goes through fetchTrackAuthorization, which may also
        // throw AuthStateException; the login action is EMPTY here too.
        final ApiResult result = backend(environment).fetchTrackAuthorization(trackId, clientId(environment));
        return toDomikResult(environment, result, PassportLoginAction.EMPTY);
    }

    @NonNull
    public MasterAccount authorizeByTrackId(@NonNull TrackId trackId)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The TrackId carries its environment and its value; only the value is sent, and the
        // environment chooses the server and the stored account's environment.
        final MasterToken masterToken = backend(trackId.getEnvironment()).fetchParsedToken(trackId.getValue());
        return accountFetcher.fetchAndSaveAccount(trackId.getEnvironment(), masterToken);
    }

    /**
     * An account the phone was confirmed for, picked among those the server suggested.
     */
    @NonNull
    public DomikResult authorizeNeoPhonish(@NonNull Environment environment, @NonNull String trackId, @Nullable String firstName,
                                           @Nullable String lastName, @NonNull String uid, @Nullable AnalyticsFromValue analyticsFromValue)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The chosen uid and the names go with the track, and the result is stored as a PHONISH
        // sign-in.
        final ApiResult result = backend(environment).fetchTrackForUid(uid, trackId, firstName, lastName, clientId(environment));
        return toDomikResult(environment, result, PassportLoginAction.PHONISH);
    }

    @NonNull
    public DomikResult register(@NonNull Environment environment, @NonNull String trackId, @Nullable String login,
                                @Nullable String password, @Nullable String firstName, @Nullable String lastName,
                                @Nullable String source, @NonNull MailingStatus unsubscribeMailing)
            throws IOException, JSONException, ErrorException, CaptchaException, AuthRequiredException, AuthorizationRequiredException {
        // Login, password, names and the mailing choice go with the track, and the new account is
        // stored as a REGISTRATION.
        final ApiResult result = backend(environment).registerWithLoginAndMailing(trackId, login, password, firstName, lastName,
                clientId(environment), unsubscribeMailing);
        return toDomikResult(environment, result, PassportLoginAction.REGISTRATION);
    }

    @NonNull
    public DomikResult registerLite(@NonNull Environment environment, @NonNull String trackId, @Nullable String login,
                                    @Nullable String firstName, @Nullable String lastName, @Nullable Map<String, String> analyticsParams,
                                    @NonNull MailingStatus unsubscribeMailing)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The same subscribeMailingByTrack call that registerPhonish uses, here with names, login
        // and the caller's mailing choice; the backend takes the names before the login.
        final ApiResult result = backend(environment).subscribeMailingByTrack(trackId, clientId(environment), firstName, lastName,
                login, unsubscribeMailing);
        return toDomikResult(environment, result, PassportLoginAction.REGISTRATION);
    }

    @NonNull
    public DomikResult registerPhonish(@NonNull Environment environment, @NonNull String trackId, @Nullable String phoneNumber)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // Names and login are null and the mailing status is fixed at NOT_SHOWED; the result is
        // stored as PHONISH rather than REGISTRATION.
        final ApiResult result = backend(environment).subscribeMailingByTrack(trackId, clientId(environment), null, null,
                null, MailingStatus.NOT_SHOWED);
        return toDomikResult(environment, result, PassportLoginAction.PHONISH);
    }

    @NonNull
    public DomikResult registerNeoPhonish(@NonNull Environment environment, @NonNull String trackId, @Nullable String firstName,
                                          @Nullable String lastName, @Nullable AnalyticsFromValue analyticsFromValue,
                                          @NonNull MailingStatus unsubscribeMailing)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // Names and the mailing choice go with the track through registerWithNames, and the result
        // is stored as a REGISTRATION.
        final ApiResult result = backend(environment).registerWithNames(trackId, firstName, lastName, clientId(environment),
                unsubscribeMailing);
        return toDomikResult(environment, result, PassportLoginAction.REGISTRATION);
    }

    /**
     * The account the server gave a master token for is stored, with the client token the
     * server gave along, when it did.
     */
    @NonNull
    private DomikResult toDomikResult(@NonNull Environment environment, @NonNull ApiResult result,
                                      @NonNull PassportLoginAction loginAction)
            throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // The account is fetched and stored before the result is built, so a failure here
        // propagates and no DomikResult is made.
        final MasterAccount masterAccount = accountFetcher.fetchAndSaveAccount(environment, result.getMasterToken());
        // The client token and the payment arguments are passed on exactly as the result holds
        // them, including when the result has no client token.
        return DomikResult.Companion.create(masterAccount, result.getClientToken(), loginAction, result.paymentAuthArguments);
    }

    @NonNull
    private BackendClient backend(@NonNull Environment environment) {
        // The client is looked up again on every call, so each request uses whatever client the
        // chooser returns for that environment.
        return clientChooser.getBackendClient(environment);
    }

    @Nullable
    private ClientToken clientToken(@NonNull Environment environment) {
        return properties.getClientToken(environment);
    }

    @Nullable
    private String clientId(@NonNull Environment environment) {
        final ClientToken clientToken = clientToken(environment);
        // With no client token for the environment, requests go out with a null client id.
        return clientToken != null ? clientToken.getClientId() : null;
    }
}
