/*
 * Wraps the account backend's HTTP endpoints in typed Java calls. Each public method has
 * backendRequester build an OkHttp Request from its arguments, often adding this app's client id
 * and secret from masterCredentials and analytics parameters from analyticsHelper, then hands that
 * Request and a response parser to execute. execute sends the request on httpClient, gives the
 * Response to the parser and returns what it yields, retrying a retryable ErrorException after a
 * short pause. Checked exceptions from parsers pass through sneakyThrow, which is why the public
 * methods can declare JSONException, ErrorException and others that execute itself does not. A few
 * methods instead hand an object built from this client to backendReporter, and executeSafely plus
 * the static getters expose execute and the fields to code holding only a BackendClient reference.
 */
package com.yandex.passport.internal.network.parser;

import android.net.Uri;

import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.UserInfo;
import com.yandex.passport.internal.ClientToken;
import com.yandex.passport.internal.CodeResponse;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.ExtAuthCredentials;
import com.yandex.passport.internal.Linkage;
import com.yandex.passport.internal.MasterCredentials;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.AnalyticsFromValue;
import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.AnalyticsWrapper;
import com.yandex.passport.internal.authbyqr.AccountInfo;
import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.authbyqr.PhoneNumberValidationResult;
import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.internal.arguments.ApiResult;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import com.yandex.passport.internal.arguments.AuthResult;
import com.yandex.passport.internal.arguments.AuthTrack;
import com.yandex.passport.internal.arguments.AuthUrlResult;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.internal.arguments.ExperimentsJsonContainer;
import com.yandex.passport.internal.arguments.MagicLinkResult;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.arguments.ViewportSize;
import com.yandex.passport.network2.AccountApiClient;
import com.yandex.passport.internal.network.exception.AuthRequiredException;
import com.yandex.passport.internal.network.exception.AuthStateException;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.exception.PassportNetworkException;
import com.yandex.passport.internal.network.exception.PaymentAuthException;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.auth.social.callback.SocialAuthException;
import com.yandex.passport.utils.ArgumentsUtils;
import com.yandex.passport.utils.CertificateUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Every fetching method follows one shape: build the Request, run it through execute with a
 * parser, and cast the Object result to the declared return type. If a parser yields some other
 * type, the cast fails with ClassCastException at that method.
 */
public final class BackendClient {

    /**
     * Created with a null marker; Companion carries no state and no methods.
     */
    public static final Companion COMPANION = new Companion(null);
    /**
     * Only execute uses this client, opening a fresh Call on it for every attempt.
     */
    public final OkHttpClient httpClient;
    /**
     * Only builds Request objects; nothing in this class sends a request except through httpClient
     * in execute.
     */
    public final AccountApiClient backendRequester;
    /**
     * This app's own client id and secret, sent with master-token, mailish, linkage and
     * payment-start requests. fetchAccessToken and fetchCodeResponse use the caller's ClientToken
     * instead, and linkage requests send only the id.
     */
    public final MasterCredentials masterCredentials;
    /**
     * Passed into the constructors of the parsers that are not singletons; singleton parsers such
     * as SuggestedLoginParser.INSTANCE do without it.
     */
    public final ResponseParser backendParser;
    /**
     * execute reports every retried ErrorException here, and the device-code, session and
     * account-info methods pass their work to it as an object instead of calling execute
     * themselves.
     */
    public final AnalyticsWrapper backendReporter;
    /**
     * Most requests take getAnalyticalDataForStatbox(); fetchAccessToken and startPaymentAuth
     * instead take getAnalyticalData with the calling application's package name and version.
     */
    public final AnalyticsHelper analyticsHelper;
    /**
     * Supplies the device id, for the preferred-language and sendSecret requests, and the
     * application id, for SMS code sending and phone binding.
     */
    public final ContextUtils contextUtils;

    /**
     * Stores each collaborator as given with no null checks, so a null one only fails when a
     * method first uses it.
     */
    public BackendClient(OkHttpClient okHttpClient, AccountApiClient backendRequester, MasterCredentials masterCredentials, ResponseParser backendParser, AnalyticsWrapper backendReporter, AnalyticsHelper analyticsHelper, ContextUtils contextUtils) {
        this.httpClient = okHttpClient;
        this.backendRequester = backendRequester;
        this.masterCredentials = masterCredentials;
        this.backendParser = backendParser;
        this.backendReporter = backendReporter;
        this.analyticsHelper = analyticsHelper;
        this.contextUtils = contextUtils;
    }

    /**
     * Exchanges a social task id for a master token using this app's credentials;
     * MailishMasterTokenParser turns the response into the MasterToken.
     */
    public final MasterToken fetchMailishAuth(String socialTaskId) throws IOException, JSONException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        Object o = execute(accountApi.mailishAuthBySocialTaskRequest(clientId, clientSecret, socialTaskId, map), MailishMasterTokenParser.INSTANCE);
        return (MasterToken) o;
    }

    /**
     * The Boolean from SubscribeOnGcmParser is unboxed with booleanValue, so a null parser result
     * ends in NullPointerException rather than false.
     */
    public final boolean bindPushToken(MasterToken masterToken, String gcmPushToken) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map map = analyticsHelper.getAnalyticalDataForStatbox();
        return execute(accountApi.subscribeOnGcmRequest(masterTokenValue, gcmPushToken, map), new SubscribeOnGcmParser(backendParser)).booleanValue();
    }

    /**
     * Same shape as bindPushToken: master token value plus uid and analytics data, with the
     * parser's Boolean unboxed.
     */
    public final boolean unbindUid(MasterToken masterToken, String uid) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map map = analyticsHelper.getAnalyticalDataForStatbox();
        return execute(accountApi.unbindUidRequest(masterTokenValue, uid, map), new UnbindUidParser(backendParser)).booleanValue();
    }

    /**
     * The magic-link send response is cast to ViewportSize, the type SendMagicLinkParser returns.
     */
    public final ViewportSize requestMagicLink(String trackId, String retpath) throws IOException, JSONException, ErrorException {
        Object o = execute(backendRequester.sendMagicLinkRequest(trackId, retpath), new SendMagicLinkParser(backendParser));
        return (ViewportSize) o;
    }

    /**
     * The parser's result is returned as it is, with no cast.
     */
    public final String fetchSuggestedLogin(String trackId, String login) throws IOException, JSONException, ErrorException {
        return execute(backendRequester.suggestedLoginRequest(trackId, login), SuggestedLoginParser.INSTANCE);
    }

    /**
     * The track id and raw phone number go to the backend unchanged; validation happens on the
     * server side and is read back by PhoneNumberValidationParser.
     */
    public final PhoneNumberValidationResult validatePhoneNumber(String trackId, String phoneNumber) throws IOException, JSONException, ErrorException {
        Object o = execute(backendRequester.validatePhoneNumberRequest(trackId, phoneNumber), new PhoneNumberValidationParser(backendParser));
        return (PhoneNumberValidationResult) o;
    }

    /**
     * Picks one of two master-token requests by what the cookie holds; both send this app's
     * credentials, the cookie host and analytics data.
     */
    public final MasterToken exchangeCookieForToken(Cookie cookie) throws IOException, JSONException, AuthStateException, ErrorException {
        AnalyticsEvents.DiagnosticEvent event;
        Request request;
        // A cookie that has a full cookie string sends all of it; otherwise only its session id is
        // sent. The branch also picks which diagnostic event MasterTokenFetcher later receives.
        if (cookie.getCookies() != null) {
            event = AnalyticsEvents.DiagnosticEvent.sendAllCookiesForMasterToken;
            AccountApiClient accountApi = backendRequester;
            String clientId = masterCredentials.getClientId();
            String clientSecret = masterCredentials.getClientSecret();
            // The value goes through ArgumentsUtils.checkNotNull before the String cast, even
            // though the branch already tested it for null.
            Object o = ArgumentsUtils.checkNotNull(cookie.getCookies());
            String cookies = (String) o;
            String host = cookie.getHost();
            Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
            request = accountApi.masterTokenByCookiesRequest(clientId, clientSecret, cookies, host, map);
        } else {
            event = AnalyticsEvents.DiagnosticEvent.sendSessionIdOnlyForMasterToken;
            AccountApiClient accountApi2 = backendRequester;
            String clientId2 = masterCredentials.getClientId();
            String clientSecret2 = masterCredentials.getClientSecret();
            // In this branch getCookies() was null, so the session id is what identifies the user;
            // it too goes through checkNotNull before use.
            Object o2 = ArgumentsUtils.checkNotNull(cookie.getSessionId());
            String sessionId = (String) o2;
            String host2 = cookie.getHost();
            Map<String, String> map2 = analyticsHelper.getAnalyticalDataForStatbox();
            request = accountApi2.masterTokenBySessionIdRequest(clientId2, clientSecret2, sessionId, host2, map2);
        }
        // MasterTokenFetcher is given this client and the event chosen above, so parsing depends
        // on which branch built the request.
        Object o3 = execute(request, new MasterTokenFetcher(this, event));
        return (MasterToken) o3;
    }

    /**
     * Sends both the authorization code and its verifier with this app's credentials; the two must
     * come from the same earlier code request for the backend to accept them.
     */
    public final MasterToken exchangeCodeForToken(String codeValue, String codeVerifier) throws IOException, JSONException, AuthStateException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        Object o = execute(accountApi.masterTokenByCodeRequest(clientId, clientSecret, codeValue, codeVerifier, map), new MasterTokenResponseParser(backendParser));
        return (MasterToken) o;
    }

    /**
     * trackId goes both into the request and into TwoArgRequestMapper, while clientId goes only to
     * the mapper, which also holds this client.
     */
    public final ApiResult fetchTrackAuthorization(String trackId, String clientId) throws IOException, JSONException, ErrorException, AuthStateException {
        Object o = execute(backendRequester.trackAuthorizationRequest(trackId), new TwoArgRequestMapper(this, trackId, clientId));
        return (ApiResult) o;
    }

    /**
     * Every IMAP and SMTP setting is read straight from the ExtAuthCredentials fields and passed
     * positionally, so the order of arguments must match mailishAuthExtRequest exactly.
     */
    public final MasterToken loginWithExtAuth(ExtAuthCredentials extAuthCredits) throws IOException, JSONException, SocialAuthException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        String email = extAuthCredits.email;
        String imapLogin = extAuthCredits.imapLogin;
        String imapPassword = extAuthCredits.imapPassword;
        String imapHost = extAuthCredits.imapHost;
        String imapPort = extAuthCredits.imapPort;
        // The two SSL flags come last, after the SMTP port, and MailishMasterTokenExtReader turns
        // the reply into a MasterToken.
        Object o = execute(accountApi.mailishAuthExtRequest(clientId, clientSecret, map, email, imapLogin, imapPassword, imapHost, imapPort, extAuthCredits.smtpLogin, extAuthCredits.smtpPassword, extAuthCredits.smtpHost, extAuthCredits.smtpPort, extAuthCredits.imapSsl, extAuthCredits.smtpSsl), MailishMasterTokenExtReader.INSTANCE);
        return (MasterToken) o;
    }

    /**
     * Only the master token value and language are sent; SocialRegistrationStartParser yields the
     * AuthTrack that later registration calls work on.
     */
    public final AuthTrack startRegistration(MasterToken masterToken, String language) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        Object o = execute(backendRequester.startRegistrationRequest(masterToken.getValue(), language), SocialRegistrationStartParser.INSTANCE);
        return (AuthTrack) o;
    }

    /**
     * Same shape as fetchTrackAuthorization, with a different request and TwoArgRequestMapperD for
     * the reply.
     */
    public final ApiResult fetchTrackStatus(String trackId, String clientId) throws IOException, JSONException, ErrorException, AuthStateException {
        Object o = execute(backendRequester.trackStatusRequest(trackId), new TwoArgRequestMapperD(this, trackId, clientId));
        return (ApiResult) o;
    }

    /**
     * Adds the device id from contextUtils to the track id; getLanguage delegates here.
     */
    public final String fetchPreferredLanguage(String trackId) throws IOException, JSONException, ErrorException {
        Object o = execute(backendRequester.preferredLanguageRequest(trackId, contextUtils.getDeviceId()), new SuggestedLanguageResponseParser(backendParser));
        return (String) o;
    }

    /**
     * Sends an email and password with this app's credentials to mailish password authentication
     * and returns the MasterToken that MailishMasterTokenExtParser reads.
     */
    public final MasterToken getTrackConfirmation(String email, String password) throws IOException, JSONException, SocialAuthException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        Object o = execute(accountApi.mailishAuthByPasswordRequest(clientId, clientSecret, email, password, map), MailishMasterTokenExtParser.INSTANCE);
        return (MasterToken) o;
    }

    /**
     * eTag may be null, as fetchMasterTokenUser passes it; the parser's result comes back uncast
     * and may itself be null.
     */
    public final UserInfo fetchUserInfoToken(MasterToken masterToken, String eTag) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        return execute(backendRequester.userInfoRequest(masterToken.getValue(), eTag), new UserInfoParser(backendParser));
    }

    /**
     * Exchanges a device code for a master token with this app's credentials.
     */
    public final MasterToken exchangeDeviceCode(String deviceCode) throws IOException, JSONException, AuthStateException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        Object o = execute(accountApi.masterTokenByDeviceCodeRequest(clientId, clientSecret, deviceCode, map), new MasterTokenResponseReader(backendParser));
        return (MasterToken) o;
    }

    /**
     * Exchanges a track id for a master token with this app's credentials; TokenResponseParser
     * reads the reply.
     */
    public final MasterToken fetchParsedToken(String trackIdValue) throws IOException, JSONException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        Object o = execute(accountApi.masterTokenByTrackIdRequest(clientId, clientSecret, trackIdValue, map), new TokenResponseParser(backendParser));
        return (MasterToken) o;
    }

    /**
     * Unlike the other track methods, the mapper gets only clientId and this client, not the track
     * id.
     */
    public final ApiResult fetchTrackClient(String trackId, String clientId) throws IOException, JSONException, ErrorException {
        Object o = execute(backendRequester.trackClientRequest(trackId), new SingleArgRequestMapper(this, clientId));
        return (ApiResult) o;
    }

    /**
     * Polls the state of a magic link for the track; the caller decides how often to call it.
     */
    public final MagicLinkResult getMagicLinkStatus(String trackId) throws IOException, JSONException, ErrorException {
        Object o = execute(backendRequester.magicLinkStatusRequest(trackId), new MagicLinkStatusResponseParser(backendParser));
        return (MagicLinkResult) o;
    }

    /**
     * The parser's result is dropped; the call only serves for its errors, which
     * CreateAccountParser raises and execute passes on.
     */
    public final void completeLite(MasterToken masterToken, String trackId, String language, String login, String password, String firstName, String lastName) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        execute(backendRequester.createAccountRequest(masterToken.getValue(), trackId, language, login, password, firstName, lastName), CreateAccountParser.INSTANCE);
    }

    /**
     * Runs nothing directly: an object holding this client, the master token and the user code
     * goes to backendReporter.reportCancelDeviceLogin, and whatever request is made happens inside
     * that call.
     */
    public final void checkUserCode(MasterToken masterToken, String userCode) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        backendReporter.reportCancelDeviceLogin(new StartDeviceAuthorizationRequest(this, masterToken, userCode));
    }

    /**
     * Sends the master token value with the requesting client id and redirect URI; the reply is
     * parsed as a JwtToken.
     */
    public final JwtToken fetchAnonymizedUserInfo(MasterToken masterToken, String clientId, String redirectUri) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        Object o = execute(backendRequester.anonymizedUserInfoRequest(masterToken.getValue(), clientId, redirectUri), new JwtTokenResponseParser(backendParser));
        return (JwtToken) o;
    }

    /**
     * Uses the caller's ClientToken rather than masterCredentials, and analytics data for the
     * calling application rather than the statbox data.
     */
    public final AccessToken fetchAccessToken(MasterToken masterToken, ClientToken clientCredentials, String applicationPackageName, String applicationVersion, Uri webViewRetpath, String paymentAuthContextId) throws IOException, JSONException, AuthorizationRequiredException, PaymentAuthException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = masterToken.getValue();
        String clientId = clientCredentials.getClientId();
        String clientSecret = clientCredentials.getClientSecret();
        // webViewRetpath must not be null, since toString is called on it.
        String retpath = webViewRetpath.toString();
        Map<String, String> map = analyticsHelper.getAnalyticalData(applicationPackageName, applicationVersion);
        Object o = execute(accountApi.clientTokenRequest(masterTokenValue, clientId, clientSecret, retpath, paymentAuthContextId, map), new ClientTokenResponseParser(backendParser));
        // The parser yields a plain token string, which AccessToken.Companion.from pairs with the
        // client id that requested it.
        return AccessToken.Companion.from((String) o, clientCredentials.getClientId());
    }

    /**
     * The social provider's token, application id, provider name and scope are sent with this
     * app's credentials and exchanged for a master token.
     */
    public final MasterToken loginWithSocialToken(String socialTokenValue, String applicationId, String provider, String scope) throws IOException, JSONException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        Object o = execute(accountApi.masterTokenBySocialTokenRequest(clientId, clientSecret, socialTokenValue, applicationId, provider, scope, map), MailishMasterTokenReader.INSTANCE);
        return (MasterToken) o;
    }

    public final UserInfo fetchMasterTokenUser(MasterToken masterToken) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // Passing null as eTag asks for the user info with no cached version to compare against.
        UserInfo userInfo = fetchUserInfoToken(masterToken, null);
        if (userInfo != null) {
            return userInfo;
        }
        // A null parser result becomes a RuntimeException with no message, so callers get either a
        // non-null UserInfo or an exception.
        throw new RuntimeException();
    }

    public final List<String> fetchSuggestions(String trackId, String login, String language, String firstName, String lastName) throws IOException, JSONException, ErrorException {
        // Only the first and last names go through CertificateUtils.emptyToNull; trackId, login
        // and language are sent as given.
        Object o = execute(backendRequester.loginSuggestionsRequest(trackId, login, language, CertificateUtils.emptyToNull(firstName), CertificateUtils.emptyToNull(lastName)), LoginSuggestionsResponseParser.INSTANCE);
        return (List) o;
    }

    public final String createTrackCode(String type, String process) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // Sends only the track type, process and analytics data, with no credentials;
        // TrackCreationParser yields the new track id as a String.
        Object o = execute(accountApi.createTrackRequest(type, process, map), TrackCreationParser.INSTANCE);
        return (String) o;
    }

    public final Linkage linkAccounts(MasterToken parentMasterToken, MasterToken childMasterToken) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = parentMasterToken.getValue();
        String masterTokenValue2 = childMasterToken.getValue();
        String clientId = masterCredentials.getClientId();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // Sends the parent token first and the child second, with this app's client id only and no
        // secret.
        Object o = execute(accountApi.linkageRequest(masterTokenValue, masterTokenValue2, clientId, map), new LinkageResponseParser(backendParser));
        return (Linkage) o;
    }

    public final String fetchSuggestionByTrack(String trackId) throws IOException, JSONException, ErrorException {
        // The track id alone is sent, and the parser returns a single String.
        Object o = execute(backendRequester.suggestionByTrackRequest(trackId), SuggestionByTrackParser.INSTANCE);
        return (String) o;
    }

    public final PhoneConfirmationResult sendConfirmationCode(String trackId, String phoneNumber, String language, String country, SmsMethod confirmMethod, boolean authBySms) throws IOException, JSONException, ErrorException {
        // Adds the application id from contextUtils to the caller's arguments; requestSmsCode
        // delegates here.
        Object o = execute(backendRequester.sendSmsCodeRequest(trackId, phoneNumber, language, country, contextUtils.getApplicationId(), confirmMethod, authBySms), SmsCodeSendingParser.INSTANCE);
        return (PhoneConfirmationResult) o;
    }

    /**
     * The name the SMS steps ask for a code by.
     */
    public final PhoneConfirmationResult requestSmsCode(String trackId, String phoneNumber, String language, String country, SmsMethod confirmMethod, boolean authBySms) throws IOException, JSONException, ErrorException {
        return sendConfirmationCode(trackId, phoneNumber, language, country, confirmMethod, authBySms);
    }

    public final ExperimentsJsonContainer fetchExperiments(String deviceId, String packageName) throws IOException, JSONException {
        AccountApiClient accountApi = backendRequester;
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // Declares only IOException and JSONException, yet an ErrorException raised while parsing
        // still reaches the caller unchecked through execute's sneakyThrow.
        Object o = execute(accountApi.experimentsRequest(deviceId, packageName, map), new ExperimentsResponseParserRef(backendParser));
        return (ExperimentsJsonContainer) o;
    }

    public final void confirmTrackCode(String trackId, String code, boolean authBySms) throws IOException, JSONException, ErrorException {
        // The parser's result is dropped; a wrong code surfaces only as an exception thrown by
        // ConfirmTrackCodeParser.
        execute(backendRequester.confirmTrackCodeRequest(trackId, code, authBySms), ConfirmTrackCodeParser.INSTANCE);
    }

    public final AuthUrlResult getAuthUrl(String returnUrl, MasterToken masterToken, String cookieValue) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // The arguments are reordered for the request: master token value first, then returnUrl,
        // then cookieValue.
        Object o = execute(backendRequester.authUrlRequest(masterToken.getValue(), returnUrl, cookieValue), new TrackIdByMasterTokenParser(backendParser));
        return (AuthUrlResult) o;
    }

    public final void confirmTrack(MasterToken masterToken, String trackId, String code) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        // Commits a phone binding on the track with the code the user entered;
        // BindPhoneCommitParser's result is dropped.
        execute(backendRequester.confirmTrackRequest(masterToken.getValue(), trackId, code), BindPhoneCommitParser.INSTANCE);
    }

    public final CodeResponse fetchCodeResponse(Environment environment, MasterToken masterToken, ClientToken clientCredentials) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // Sends the caller's client id and secret with the master token, and passes environment
        // and this client to CodeByMasterTokenParser rather than into the request.
        Object o = execute(backendRequester.codeByMasterTokenRequest(masterToken.getValue(), clientCredentials.getClientId(), clientCredentials.getClientSecret()), new CodeByMasterTokenParser(this, environment));
        return (CodeResponse) o;
    }

    public final void completeNeoPhonish(MasterToken masterToken, String trackId, String language, String login, String password, String firstName, String lastName) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // Takes the same arguments as completeLite but sends registerAccountRequest, with
        // RegisterAccountParser checking the reply.
        execute(backendRequester.registerAccountRequest(masterToken.getValue(), trackId, language, login, password, firstName, lastName), RegisterAccountParser.INSTANCE);
    }

    public final void resetTrack(MasterToken masterToken, String trackId) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // The parser's result is dropped; only a failure in MultistepMagicLinkCommitParser reaches
        // the caller.
        execute(accountApi.resetTrackRequest(masterTokenValue, trackId, map), new MultistepMagicLinkCommitParser(backendParser));
    }

    public final CodeResponse fetchCodeResponseByCookie(Cookie cookie) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        // Builds the cookie string with makeCookies(), not getCookies() as exchangeCookieForToken
        // does, and both it and the host pass through checkNotNull.
        Object o = ArgumentsUtils.checkNotNull(cookie.makeCookies());
        String cookies = (String) o;
        Object o2 = ArgumentsUtils.checkNotNull(cookie.getHost());
        // CodeByCookieParser gets the cookie itself as well as this client.
        Object o3 = execute(accountApi.codeByCookieRequest(clientId, clientSecret, cookies, (String) o2), new CodeByCookieParser(this, cookie));
        return (CodeResponse) o3;
    }

    /**
     * Takes a raw OAuth token string, not a MasterToken, and parses the reply as a JwtToken.
     */
    public final JwtToken getJwtToken(String oauthToken) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        Object o = execute(backendRequester.jwtTokenRequest(oauthToken), new JwtTokenParser(backendParser));
        return (JwtToken) o;
    }

    public final String getLanguage(String trackId) throws IOException, JSONException, ErrorException {
        // Delegates to fetchPreferredLanguage, so the device id is sent here too.
        return fetchPreferredLanguage(trackId);
    }

    /**
     * The consent for another application as its caller asks for it; the caller's package and
     * fingerprint go with the request, for the server to check against the client id's registration.
     */
    public final ConfirmRequest requestPermissions(MasterToken masterToken, String clientId, String responseType, String language,
                                                   String callerPackage, String callerFingerprint, List<String> scopes, String state) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // Reorders into the long form and leaves the code challenge and method null. For example,
        // a call with (token, clientId, responseType, language, pkg, fp, scopes, state) becomes
        // (token, clientId, scopes, language, responseType, state, null, null, pkg, fp).
        return requestPermissions(masterToken, clientId, scopes, language, responseType, state, null, null, callerPackage, callerFingerprint);
    }

    /**
     * All ten arguments are passed on in this order with the statbox analytics data; codeChallenge
     * and codeChallengeMethod are null when called through the short overload.
     */
    public final ConfirmRequest requestPermissions(MasterToken masterToken, String clientId, List<String> scopes, String language, String responseType, String state, String codeChallenge, String codeChallengeMethod, String callerPackage, String callerFingerprint) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        Object o = execute(accountApi.externalPermissionsRequest(masterTokenValue, clientId, scopes, language, responseType, state, codeChallenge, codeChallengeMethod, callerPackage, callerFingerprint, map), new ExternalPermissionsResponseParser(backendParser));
        return (ConfirmRequest) o;
    }

    public final AuthResult authorize(MasterToken masterToken, String requestId, Uri webViewRetpath) throws IOException, JSONException, AuthorizationRequiredException, PaymentAuthException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = masterToken.getValue();
        // webViewRetpath must not be null, since its string form goes into the request with the
        // master token and request id.
        String retpath = webViewRetpath.toString();
        Object o = execute(accountApi.loginSdkTokenRequest(masterTokenValue, requestId, retpath), new LoginSdkTokenParser(backendParser));
        return (AuthResult) o;
    }

    public final boolean verifyCodeChallenge(String taskId, String codeChallenge, MasterToken masterToken) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // The arguments are sent in the order task id, code challenge, master token value; the
        // parser's Boolean is unboxed, so a null result throws.
        return execute(backendRequester.codeChallengeRequest(taskId, codeChallenge, masterToken.getValue()), new CodeChallengeParser(backendParser)).booleanValue();
    }

    public final boolean checkAccountLinkage(MasterToken parentMasterToken, MasterToken childMasterToken) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = parentMasterToken.getValue();
        String masterTokenValue2 = childMasterToken.getValue();
        String clientId = masterCredentials.getClientId();
        Map map = analyticsHelper.getAnalyticalDataForStatbox();
        // Sends the same four values as linkAccounts but to the linkage-check request, and returns
        // a Boolean from LinkageCreationParser instead of a Linkage.
        return execute(accountApi.linkageCheckRequest(masterTokenValue, masterTokenValue2, clientId, map), new LinkageCreationParser(backendParser)).booleanValue();
    }

    public final AuthMethodsInfo startPaymentAuth(String identifier, boolean getPhoneOperator, boolean openInBrowser, ClientToken clientCredentials, String language, String applicationPackageName, String applicationVersion, Uri paymentAuthRetpath, String paymentAuthContextId) throws IOException, JSONException {
        AccountApiClient accountApi = backendRequester;
        String clientId = masterCredentials.getClientId();
        String clientSecret = masterCredentials.getClientSecret();
        // clientCredentials may be null; both its id and secret are then sent as null, while this
        // app's credentials are always sent.
        String clientCredentialsId = clientCredentials != null ? clientCredentials.getClientId() : null;
        String clientCredentialsSecret = clientCredentials != null ? clientCredentials.getClientSecret() : null;
        Map<String, String> map = analyticsHelper.getAnalyticalData(applicationPackageName, applicationVersion);
        // paymentAuthRetpath must not be null, since toString is called on it.
        String retpath = paymentAuthRetpath.toString();
        Object o = execute(accountApi.startAuthorizationRequest(clientId, clientSecret, clientCredentialsId, clientCredentialsSecret, identifier, getPhoneOperator, openInBrowser, map, language, retpath, paymentAuthContextId), new AuthorizationStartParser(backendParser));
        return (AuthMethodsInfo) o;
    }

    public final ApiResult submitPasswordWithClient(String trackId, String password, String state, String captcha, String clientId, AnalyticsFromValue analyticsFromValue) throws IOException, JSONException, CaptchaException, ErrorException, AuthRequiredException {
        // The analytics source goes in as its getFromValue() string; clientId goes only to the
        // mapper.
        Object o = execute(backendRequester.passwordAuthRequest(trackId, password, state, captcha, analyticsFromValue.getFromValue()), new TwoArgRequestMapperB(this, trackId, clientId));
        return (ApiResult) o;
    }

    public final ApiResult confirmOtpCode(String trackId, String otp, String state, String clientId) throws IOException, JSONException, CaptchaException, ErrorException, AuthRequiredException {
        // Same shape as submitPasswordWithClient but for a one-time code, with
        // TwoArgRequestMapperC reading the reply.
        Object o = execute(backendRequester.otpAuthRequest(trackId, otp, state), new TwoArgRequestMapperC(this, trackId, clientId));
        return (ApiResult) o;
    }

    public final ApiResult registerWithLoginAndMailing(String trackId, String login, String password, String firstName, String lastName, String clientId, MailingStatus unsubscribeMailing) throws IOException, JSONException, ErrorException, CaptchaException, AuthRequiredException {
        AccountApiClient accountApi = backendRequester;
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // The mailing choice is sent with the registration data; ThreeArgRequestMapper gets this
        // client, trackId and clientId.
        Object o = execute(accountApi.registerByLoginPasswordRequest(trackId, login, password, firstName, lastName, unsubscribeMailing, map), new ThreeArgRequestMapper(this, trackId, clientId));
        return (ApiResult) o;
    }

    /**
     * Suggests existing accounts for the names and the confirmed phone of the track.
     * Both names reach the request in the order given.
     */
    public final AccountsList getAccountSuggestions(String trackId, String firstName, String lastName) throws IOException, JSONException, ErrorException {
        Object o = execute(backendRequester.accountSuggestionsRequest(trackId, firstName, lastName), new AccountSuggestionsParser(backendParser));
        return (AccountsList) o;
    }

    public final ApiResult subscribeMailingByTrack(String trackId, String clientId, String firstName, String lastName, String login, MailingStatus unsubscribeMailing) throws IOException, JSONException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        Map map = analyticsHelper.getAnalyticalDataForStatbox();
        // The arguments are reordered for the request as trackId, login, firstName, lastName,
        // mailing, and clientId goes only to TokenRequestMapper. execute's result is returned
        // without a cast.
        return execute(accountApi.registerByTrackRequest(trackId, login, firstName, lastName, unsubscribeMailing, map), new TokenRequestMapper(this, clientId));
    }

    public final PhoneConfirmationResult.BindPhoneConfirmationResult bindPhoneSubmit(MasterToken masterToken, String phoneNumber, String displayLanguage, String country, String trackId) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // Adds the application id from contextUtils after the track id; BindPhoneSubmitParser's
        // result is cast to the nested BindPhoneConfirmationResult type.
        Object o = execute(backendRequester.bindPhoneSubmitRequest(masterToken.getValue(), phoneNumber, displayLanguage, country, trackId, contextUtils.getApplicationId()), BindPhoneSubmitParser.INSTANCE);
        return (PhoneConfirmationResult.BindPhoneConfirmationResult) o;
    }

    public final void completeSocialWithLogin(MasterToken masterToken, String trackId, String language, String login, String password, String firstName, String lastName) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // Like completeSocial, but with a login chosen by the user.
        execute(backendRequester.registerByLoginRequest(masterToken.getValue(), trackId, language, login, password, firstName, lastName), RegisterByLoginParser.INSTANCE);
    }

    public final void completeSocial(MasterToken masterToken, String trackId, String language, String password, String firstName, String lastName) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // Like completeSocialWithLogin, but sends no login.
        execute(backendRequester.completeRegistrationRequest(masterToken.getValue(), trackId, language, password, firstName, lastName), CompleteRegistrationParser.INSTANCE);
    }

    public final String getMasterTokenTrackId(MasterToken masterToken) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenValue = masterToken.getValue();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // Only the master token and analytics data are sent, and TrackWithUidParser yields the
        // track id string.
        Object o = execute(accountApi.trackWithUidRequest(masterTokenValue, map), TrackWithUidParser.INSTANCE);
        return (String) o;
    }

    public final void updatePersonProfile(String trackId, MasterToken masterToken, PersonProfile profile) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // The track id comes first in the request, before the master token value;
        // UpdateProfileParser's result is dropped.
        execute(backendRequester.updateProfileRequest(trackId, masterToken.getValue(), profile), UpdateProfileParser.INSTANCE);
    }

    public final PersonProfile getPersonProfile(MasterToken masterToken, boolean withDisplayNames, boolean withSocialProfiles) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // The two flags choose whether display names and social profiles come back in the
        // PersonProfile.
        Object o = execute(backendRequester.personProfileRequest(masterToken.getValue(), withDisplayNames, withSocialProfiles), GetPersonProfileParser.INSTANCE);
        return (PersonProfile) o;
    }

    public final void uploadAvatar(MasterToken masterToken, byte[] avatarBody) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // The avatar bytes go into the request as they are, with no size or format check here.
        execute(backendRequester.uploadAvatarRequest(masterToken.getValue(), avatarBody), UploadAvatarParser.INSTANCE);
    }

    public final AccountInfo getAccountInfo(String trackId, boolean returnIDoNotKnowField) throws IOException, JSONException, ErrorException {
        // Runs nothing directly: ExperimentsFetcher, holding this client, the track id and the
        // flag, goes to backendReporter.reportGetAccountInfo, whose Object result is cast to
        // AccountInfo.
        Object o = backendReporter.reportGetAccountInfo(new ExperimentsFetcher(this, trackId, returnIDoNotKnowField));
        return (AccountInfo) o;
    }

    public final void confirmUserCode(MasterToken masterToken, String userCode) throws AuthorizationRequiredException, IOException, JSONException, ErrorException {
        // Like checkUserCode, the work goes to backendReporter as an object built from this
        // client, the token and the user code, here through reportDisableSession.
        backendReporter.reportDisableSession(new SubmitDeviceAuthorizationRequest(this, masterToken, userCode));
    }

    public final void updateTrackId(Uid uid, MasterToken masterToken, String trackId) throws AuthorizationRequiredException, IOException, JSONException, ErrorException, PassportNetworkException {
        // The reporter gets uid and trackId alongside the action object; this is the only method
        // here that declares PassportNetworkException.
        backendReporter.reportDisableSessionForUid(new SendAuthToTrackAction(this, masterToken, trackId), uid, trackId);
    }

    public final void sendSecret(MasterToken masterToken, String trackId, String secret) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        AccountApiClient accountApi = backendRequester;
        String masterTokenString = masterToken.getValue();
        String clientDeviceId = contextUtils.getDeviceId();
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // Adds the device id from contextUtils; SendSecretParser's result is dropped.
        execute(accountApi.sendSecretRequest(masterTokenString, trackId, clientDeviceId, secret, map), new SendSecretParser(backendParser));
    }

    public final ApiResult fetchTrackForUid(String uid, String trackId, String firstName, String lastName, String clientId) throws IOException, JSONException, ErrorException {
        // The uid is sent as a String along with the track id and names; AuthResponseFetcher gets
        // this client, trackId and clientId.
        Object o = execute(backendRequester.trackForUidRequest(uid, trackId, firstName, lastName), new AuthResponseFetcher(this, trackId, clientId));
        return (ApiResult) o;
    }

    public final ApiResult registerWithNames(String trackId, String firstName, String lastName, String clientId, MailingStatus unsubscribeMailing) throws IOException, JSONException, ErrorException {
        AccountApiClient accountApi = backendRequester;
        Map<String, String> map = analyticsHelper.getAnalyticalDataForStatbox();
        // MailishAuthFetcher gets this client, trackId and clientId; the mailing choice and
        // analytics data go only into the request.
        Object o = execute(accountApi.registerWithNamesRequest(trackId, firstName, lastName, unsubscribeMailing, map), new MailishAuthFetcher(this, trackId, clientId));
        return (ApiResult) o;
    }

    // Runs the request and parses the response; retryable backend errors are retried up to three times.
    public final <T> T execute(Request request, Function1<? super Response, ? extends T> handler) throws IOException {
        try {
            // Counts failed attempts. With a retryable error every time: the first fails and the
            // count becomes 1, the retry is reported, 300 ms pass and the loop repeats; the second
            // does the same at 2; the third reaches 3, is reported, waits, then is thrown. At most
            // three calls are made.
            int attempts = 0;
            while (true) {
                try {
                    // An OkHttp Call runs only once, so each attempt makes a new Call from the
                    // same Request.
                    Response response = httpClient.newCall(request).execute();
                    return handler.invoke(response);
                } catch (Exception exception) {
                    // Only ErrorException is retried; an IOException from the call, a
                    // JSONException from the parser or any other exception leaves at once.
                    if (!(exception instanceof ErrorException)) {
                        throw exception;
                    }
                    ErrorException error = (ErrorException) exception;
                    attempts++;
                    // The count rises before this check, but a non-retryable error is thrown on
                    // its first occurrence whatever the count.
                    if (!ErrorMapper.isRetryable(error.getMessage())) {
                        throw error;
                    }
                    backendReporter.reportRetry(error);
                    // The pause blocks the calling thread, so execute must not run on a thread
                    // that cannot wait; an interrupt here ends the loop through the outer catch.
                    Thread.sleep(300L);
                    // Checked only after the report and pause, so even the final failure is
                    // reported and waited out before it reaches the caller.
                    if (attempts >= 3) {
                        throw error;
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Everything thrown, checked or not, leaves as the original object, so callers catch
            // the parser's own exception types, not a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions raised by the parsers without declaring them.
    @SuppressWarnings("unchecked")
    static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as an unchecked type at each call site and the cast is erased, so the
        // original throwable is thrown unchanged. The RuntimeException return type only lets
        // callers write throw sneakyThrow(x); the method never returns.
        throw (E) thrown;
    }

    /**
     * For callers that cannot declare IOException: it runs client.execute, and any IOException
     * comes through unwrapped and undeclared.
     */
    public static <T> T executeSafely(BackendClient client, Request request, Function1<? super Response, ? extends T> handler) {
        try {
            return client.execute(request, handler);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * This getter and the three below return the field as it is, with no copy.
     */
    public static AccountApiClient getBackendRequester(BackendClient client) {
        return client.backendRequester;
    }

    public static MasterCredentials getMasterCredentials(BackendClient client) {
        return client.masterCredentials;
    }

    public static ResponseParser getBackendParser(BackendClient client) {
        return client.backendParser;
    }

    public static ContextUtils getContextUtils(BackendClient client) {
        return client.contextUtils;
    }

    /**
     * Holds no state or methods; the constructor ignores its marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
