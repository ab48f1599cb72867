/*
 * Each public method turns one account or authorization operation into an okhttp3 Request.
 * Required arguments are checked with Kotlin's Intrinsics.checkNotNullParameter, which throws
 * before any params object is built. The arguments are then packed into an operation-specific
 * params object. That object and baseUrl go to one of three builders:
 * RequestHelpers.createRequest, NetworkRequests.create over a ComposedParamsRequest wrapper, or
 * NetworkRequests.createMultipart over a ComposedDialogRequest. The only shared state is the two
 * final fields set in the constructor, so the builder methods do not depend on each other and need
 * no call order.
 */
package com.yandex.passport.network2;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.network.NetworkRequests;
import com.yandex.passport.network.RequestBuilder;
import shared.network.request.util.RequestHelpers;

import okhttp3.Request;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/**
 * Builds one request per endpoint and sends every request to baseUrl. Most methods go through
 * RequestHelpers.createRequest. preferredLanguageRequest, experimentsRequest, userInfoRequest,
 * personProfileRequest, jwtTokenRequest and anonymizedUserInfoRequest wrap their params in
 * ComposedParamsRequest for NetworkRequests.create, which makes them GET requests.
 * uploadAvatarRequest is the only multipart call. Many params constructors take
 * their String arguments in a different order from the method signature. The compiler cannot catch
 * a swap between two Strings, so check each constructor's order before reordering arguments.
 */
public final class AccountApiClient {
    /**
     * Read only by the static addDeviceId helper, which calls getDeviceId() each time it runs. The
     * device id is therefore looked up per request builder rather than stored in this client.
     */
    public final AnalyticsHelper analyticsHelper;
    /**
     * Passed unchanged as the last argument of every createRequest call and the first argument of
     * every NetworkRequests call. It is final, so one instance targets a single base address for
     * its whole lifetime.
     */
    public final String baseUrl;

    /**
     * legacyEndpoint moves to the front of ConfirmCodeParams, while trackId and code keep their
     * relative order. Both strings are required.
     */
    public final Request confirmTrackCodeRequest(String trackId, String code, boolean legacyEndpoint) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(code, "code");
        return RequestHelpers.createRequest(this, new ConfirmCodeParams(legacyEndpoint, trackId, code), this.baseUrl);
    }

    /**
     * Both arguments are null-checked before assignment, so a client can never hold a null base
     * address or analytics helper.
     */
    public AccountApiClient(String baseUrl, AnalyticsHelper analyticsHelper) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        this.baseUrl = baseUrl;
        this.analyticsHelper = analyticsHelper;
    }

    // Adds the analytics device id to the request being built.
    public static final void addDeviceId(AccountApiClient accountApiClient, RequestBuilder requestBuilder) {
        // This helper is static and receives the client as an explicit argument instead of using
        // this. The query parameter is named device_id, and its value is fetched from
        // analyticsHelper on every call.
        requestBuilder.addQueryParameter("device_id", accountApiClient.analyticsHelper.getDeviceId());
    }

    /**
     * Only trackId is required. The params class passed is MagicLinkRequest, so trace what this
     * builds by that class, not by the method name.
     */
    public final Request trackAuthorizationRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return RequestHelpers.createRequest(this, new MagicLinkRequest(trackId), this.baseUrl);
    }

    /**
     * The master token and trackId keep the signature order in XTokenPrepareRequest.
     */
    public final Request createSendAuthToTrackRequest(String masterTokenValue, String trackId) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return RequestHelpers.createRequest(this, new XTokenPrepareRequest(masterTokenValue, trackId), this.baseUrl);
    }

    /**
     * trackId is wrapped alone in SmsCodeRequest.
     */
    public final Request trackClientRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return RequestHelpers.createRequest(this, new SmsCodeRequest(trackId), this.baseUrl);
    }

    /**
     * phoneNumber and country are not null-checked, so null values can reach
     * SendConfirmationParams. legacyEndpoint moves to the first position; the rest keep signature
     * order.
     */
    public final Request sendSmsCodeRequest(String trackId, String phoneNumber, String language, String country, String packageName, SmsMethod confirmMethod, boolean legacyEndpoint) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(confirmMethod, "confirmMethod");
        return RequestHelpers.createRequest(this, new SendConfirmationParams(legacyEndpoint, trackId, phoneNumber, language, country, packageName, confirmMethod), this.baseUrl);
    }

    /**
     * language moves to the front and the other five strings follow in signature order. For
     * example, (T, K, "ru", P, F, L) becomes CommitSocialRequest("ru", T, K, P, F, L).
     */
    public final Request completeRegistrationRequest(String masterTokenValue, String trackId, String language, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return RequestHelpers.createRequest(this, new CommitSocialRequest(language, masterTokenValue, trackId, password, firstName, lastName), this.baseUrl);
    }

    /**
     * The parameter list and argument order match registerByLoginRequest and
     * registerAccountRequest exactly. Only the params class differs, here CommitLiteRequest, so
     * choosing the wrong method of the three would compile silently.
     */
    public final Request createAccountRequest(String masterTokenValue, String trackId, String language, String login, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return RequestHelpers.createRequest(this, new CommitLiteRequest(language, masterTokenValue, trackId, login, password, firstName, lastName), this.baseUrl);
    }

    /**
     * CompleteSubmitRequest takes language before the master token, reversing two Strings from the
     * signature.
     */
    public final Request startRegistrationRequest(String masterTokenValue, String language) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(language, "language");
        return RequestHelpers.createRequest(this, new CompleteSubmitRequest(language, masterTokenValue), this.baseUrl);
    }

    /**
     * Arguments keep signature order in DeviceLoginConfirmParams.
     * createSubmitDeviceAuthorizationRequest has the same signature and order but builds
     * DeviceCodeConfirmParams.
     */
    public final Request createStartDeviceAuthorizationRequest(String masterTokenValue, String userCode, String clientId, String language) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(language, "language");
        return RequestHelpers.createRequest(this, new DeviceLoginConfirmParams(masterTokenValue, userCode, clientId, language), this.baseUrl);
    }

    /**
     * Only trackId and language are checked, so phoneNumber, country and packageName may be null
     * when SuggestLoginRequest is built.
     */
    public final Request loginSuggestionsRequest(String trackId, String phoneNumber, String language, String country, String packageName) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        return RequestHelpers.createRequest(this, new SuggestLoginRequest(trackId, phoneNumber, language, country, packageName), this.baseUrl);
    }

    /**
     * Both strings are required and keep their order.
     */
    public final Request validatePhoneNumberRequest(String trackId, String phoneNumber) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        return RequestHelpers.createRequest(this, new PhoneNumberParams(trackId, phoneNumber), this.baseUrl);
    }

    /**
     * This is the second of three methods with identical parameters; it builds
     * CommitSocialWithLoginRequest.
     */
    public final Request registerByLoginRequest(String masterTokenValue, String trackId, String language, String login, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return RequestHelpers.createRequest(this, new CommitSocialWithLoginRequest(language, masterTokenValue, trackId, login, password, firstName, lastName), this.baseUrl);
    }

    /**
     * analyticalData moves to the front of PushSubscribeRequest, followed by the master token and
     * then the push token.
     */
    public final Request subscribeOnGcmRequest(String masterTokenValue, String gcmPushToken, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(gcmPushToken, "gcmPushToken");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new PushSubscribeRequest(analyticalData, masterTokenValue, gcmPushToken), this.baseUrl);
    }

    /**
     * trackId is not checked and may be null. ConfigParams takes language first, reversing the
     * signature order. The params are built through the ComposedParamsRequest wrapper instead of
     * createRequest.
     */
    public final Request preferredLanguageRequest(String trackId, String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        ConfigParams request = new ConfigParams(language, trackId);
        return NetworkRequests.create(this.baseUrl, new ComposedParamsRequest(this, request));
    }

    /**
     * language is not checked. ProviderAuthParams takes provider before applicationId, swapping
     * those two Strings relative to the signature.
     */
    public final Request masterTokenBySocialTokenRequest(String masterClientId, String masterClientSecret, String token, String applicationId, String provider, String language, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new ProviderAuthParams(masterClientId, masterClientSecret, token, provider, applicationId, language, analyticalData), this.baseUrl);
    }

    /**
     * EmailLoginParams takes the password before the email. Restoring signature order there would
     * compile yet put the email in the password slot.
     */
    public final Request mailishAuthByPasswordRequest(String masterClientId, String masterClientSecret, String email, String password, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new EmailLoginParams(masterClientId, masterClientSecret, password, email, analyticalData), this.baseUrl);
    }

    /**
     * CookieLoginParams starts with cookies and then analyticalData, followed by client id, secret
     * and finally host. This differs from the order codeByCookieRequest uses for
     * CookieAuthorizationParams.
     */
    public final Request masterTokenByCookiesRequest(String masterClientId, String masterClientSecret, String cookies, String host, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new CookieLoginParams(cookies, analyticalData, masterClientId, masterClientSecret, host), this.baseUrl);
    }

    /**
     * trackId is wrapped alone in CountrySuggestRequest.
     */
    public final Request suggestionByTrackRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return RequestHelpers.createRequest(this, new CountrySuggestRequest(trackId), this.baseUrl);
    }

    /**
     * trackId is wrapped alone in TrackStateParams.
     */
    public final Request magicLinkStatusRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return RequestHelpers.createRequest(this, new TrackStateParams(trackId), this.baseUrl);
    }

    /**
     * analyticalData moves to the front, followed by client id, secret and trackId.
     */
    public final Request masterTokenByTrackIdRequest(String masterClientId, String masterClientSecret, String trackId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new TrackStatusParams(analyticalData, masterClientId, masterClientSecret, trackId), this.baseUrl);
    }

    /**
     * The shape matches masterTokenByTrackIdRequest, with deviceCode in the last slot of
     * DeviceCodeParams.
     */
    public final Request masterTokenByDeviceCodeRequest(String masterClientId, String masterClientSecret, String deviceCode, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(deviceCode, "deviceCode");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new DeviceCodeParams(analyticalData, masterClientId, masterClientSecret, deviceCode), this.baseUrl);
    }

    /**
     * trackId is wrapped alone in DeleteTrackParams.
     */
    public final Request trackStatusRequest(String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        return RequestHelpers.createRequest(this, new DeleteTrackParams(trackId), this.baseUrl);
    }

    /**
     * stateToken, codeChallenge, codeChallengeMethod and the caller's package and fingerprint are
     * not passed to i.e. In OAuthTokenParams, scopes comes after stateToken and codeChallenge, and
     * codeChallengeMethod comes after scopes.
     */
    public final Request externalPermissionsRequest(String masterTokenValue, String clientId, List<String> scopes, String language, String responseType, String stateToken, String codeChallenge, String codeChallengeMethod, String callerPackage, String callerFingerprint, Map<String, String> analyticalData) {
        // Only six arguments are checked here. stateToken, codeChallenge, codeChallengeMethod,
        // callerPackage and callerFingerprint go into OAuthTokenParams unchecked and may be null.
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        // language and responseType move ahead of stateToken. callerPackage, callerFingerprint and
        // analyticalData keep signature order at the end.
        return RequestHelpers.createRequest(this, new OAuthTokenParams(masterTokenValue, clientId, language, responseType, stateToken, codeChallenge, scopes, codeChallengeMethod, callerPackage, callerFingerprint, analyticalData), this.baseUrl);
    }

    /**
     * codeVerifier is not checked and may be null. analyticalData moves to the front of
     * ExchangeCodeParams.
     */
    public final Request masterTokenByCodeRequest(String masterClientId, String masterClientSecret, String codeValue, String codeVerifier, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(codeValue, "codeValue");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new ExchangeCodeParams(analyticalData, masterClientId, masterClientSecret, codeValue, codeVerifier), this.baseUrl);
    }

    /**
     * All three strings are required and keep signature order in EntrustToAccountRequest.
     */
    public final Request codeChallengeRequest(String taskId, String codeChallenge, String masterTokenValue) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(codeChallenge, "codeChallenge");
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        return RequestHelpers.createRequest(this, new EntrustToAccountRequest(taskId, codeChallenge, masterTokenValue), this.baseUrl);
    }

    /**
     * locale is not checked and may be null. The params go through the ComposedParamsRequest
     * wrapper and NetworkRequests.create.
     */
    public final Request experimentsRequest(String deviceId, String locale, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        ExperimentsRequest request = new ExperimentsRequest(deviceId, locale, analyticalData);
        return NetworkRequests.create(this.baseUrl, new ComposedParamsRequest(this, request));
    }

    /**
     * BindChildParams puts analyticalData between the parent and child tokens. Swapping the two
     * token Strings would not be caught by the compiler.
     */
    public final Request linkageRequest(String parentMasterTokenValue, String childMasterTokenValue, String masterClientId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(parentMasterTokenValue, "parentMasterTokenValue");
        Intrinsics.checkNotNullParameter(childMasterTokenValue, "childMasterTokenValue");
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new BindChildParams(parentMasterTokenValue, analyticalData, childMasterTokenValue, masterClientId), this.baseUrl);
    }

    /**
     * Arguments follow the same order as linkageRequest, but the params class is
     * UnbindChildParams.
     */
    public final Request linkageCheckRequest(String parentMasterTokenValue, String childMasterTokenValue, String masterClientId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(parentMasterTokenValue, "parentMasterTokenValue");
        Intrinsics.checkNotNullParameter(childMasterTokenValue, "childMasterTokenValue");
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new UnbindChildParams(parentMasterTokenValue, analyticalData, childMasterTokenValue, masterClientId), this.baseUrl);
    }

    /**
     * analyticalData moves to the front. The MailingStatus value must be non-null and stays last.
     */
    public final Request registerWithNamesRequest(String trackId, String firstName, String lastName, MailingStatus unsubscribeMailing, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new NameUpdateParams(analyticalData, trackId, firstName, lastName, unsubscribeMailing), this.baseUrl);
    }

    /**
     * All three strings are required and keep signature order in MobileRestoreLoginRequest.
     */
    public final Request accountSuggestionsRequest(String trackId, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return RequestHelpers.createRequest(this, new MobileRestoreLoginRequest(trackId, firstName, lastName), this.baseUrl);
    }

    /**
     * trackId and login keep signature order in ValidateLoginRequest.
     */
    public final Request suggestedLoginRequest(String trackId, String login) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(login, "login");
        return RequestHelpers.createRequest(this, new ValidateLoginRequest(trackId, login), this.baseUrl);
    }

    /**
     * captchaKey and captchaValue are not checked and may be null. passwordSource is required.
     */
    public final Request passwordAuthRequest(String trackId, String password, String captchaKey, String captchaValue, String passwordSource) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordSource, "passwordSource");
        return RequestHelpers.createRequest(this, new PasswordParams(trackId, password, captchaKey, captchaValue, passwordSource), this.baseUrl);
    }

    /**
     * challenge is not checked and may be null.
     */
    public final Request otpAuthRequest(String trackId, String otp, String challenge) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(otp, "otp");
        return RequestHelpers.createRequest(this, new RfcOtpRequest(trackId, otp, challenge), this.baseUrl);
    }

    /**
     * All three strings are required and keep signature order in PhoneBindConfirmRequest.
     */
    public final Request confirmTrackRequest(String masterTokenValue, String trackId, String code) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(code, "code");
        return RequestHelpers.createRequest(this, new PhoneBindConfirmRequest(masterTokenValue, trackId, code), this.baseUrl);
    }

    /**
     * retpath is required alongside trackId.
     */
    public final Request sendMagicLinkRequest(String trackId, String retpath) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(retpath, "retpath");
        return RequestHelpers.createRequest(this, new MagicLinkSendRequest(trackId, retpath), this.baseUrl);
    }

    /**
     * This is the third method with the same seven Strings in the same order, differing only by
     * building RegisterAccountParams.
     */
    public final Request registerAccountRequest(String masterTokenValue, String trackId, String language, String login, String password, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return RequestHelpers.createRequest(this, new RegisterAccountParams(language, masterTokenValue, trackId, login, password, firstName, lastName), this.baseUrl);
    }

    /**
     * AfterLoginRestoreRequest takes trackId before uid, swapping the first two Strings from the
     * signature.
     */
    public final Request trackForUidRequest(String uid, String trackId, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        return RequestHelpers.createRequest(this, new AfterLoginRestoreRequest(trackId, uid, firstName, lastName), this.baseUrl);
    }

    /**
     * analyticalData moves to the front, and the remaining arguments keep signature order.
     */
    public final Request registerByLoginPasswordRequest(String trackId, String login, String password, String firstName, String lastName, MailingStatus unsubscribeMailing, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new LoginRegistrationParams(analyticalData, trackId, login, password, firstName, lastName, unsubscribeMailing), this.baseUrl);
    }

    /**
     * packageName is not checked and may be null. The getToken flag passes through unchanged.
     */
    public final Request getAccountInfoRequest(String clientId, String packageName, boolean getToken) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        return RequestHelpers.createRequest(this, new ClientConfigParams(clientId, packageName, getToken), this.baseUrl);
    }

    /**
     * UserTrackParams places analyticalData between the master token and trackId.
     */
    public final Request resetTrackRequest(String masterTokenValue, String trackId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new UserTrackParams(masterTokenValue, analyticalData, trackId), this.baseUrl);
    }

    /**
     * All six strings are checked and keep signature order. Note that trackId is the fifth
     * argument here, not the second as in many other methods.
     */
    public final Request bindPhoneSubmitRequest(String masterTokenValue, String phoneNumber, String language, String country, String trackId, String packageName) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return RequestHelpers.createRequest(this, new PhoneBindSubmitRequest(masterTokenValue, phoneNumber, language, country, trackId, packageName), this.baseUrl);
    }

    /**
     * Arguments keep the same order as createStartDeviceAuthorizationRequest, but the params class
     * is DeviceCodeConfirmParams.
     */
    public final Request createSubmitDeviceAuthorizationRequest(String masterTokenValue, String userCode, String clientId, String language) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(language, "language");
        return RequestHelpers.createRequest(this, new DeviceCodeConfirmParams(masterTokenValue, userCode, clientId, language), this.baseUrl);
    }

    /**
     * uid is not checked and may be null. The params go through ComposedParamsRequest.
     */
    public final Request userInfoRequest(String masterTokenValue, String uid) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        UserInfoParams request = new UserInfoParams(masterTokenValue, uid);
        return NetworkRequests.create(this.baseUrl, new ComposedParamsRequest(this, request));
    }

    /**
     * The master token comes first, followed by analyticalData.
     */
    public final Request trackWithUidRequest(String masterTokenValue, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new TrackInitRequest(masterTokenValue, analyticalData), this.baseUrl);
    }

    /**
     * trackId is first in the signature but last in PersonInfoRequest, with the profile between it
     * and the master token.
     */
    public final Request updateProfileRequest(String trackId, String masterTokenValue, PersonProfile profile) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(profile, "profile");
        return RequestHelpers.createRequest(this, new PersonInfoRequest(masterTokenValue, profile, trackId), this.baseUrl);
    }

    /**
     * PushUnsubscribeRequest takes analyticalData first, then the master token, then uid.
     */
    public final Request unbindUidRequest(String masterTokenValue, String uid, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new PushUnsubscribeRequest(analyticalData, masterTokenValue, uid), this.baseUrl);
    }

    /**
     * CookieAuthorizationParams takes cookies and host first, then client id and secret.
     */
    public final Request codeByCookieRequest(String masterClientId, String masterClientSecret, String cookies, String host) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        Intrinsics.checkNotNullParameter(host, "host");
        return RequestHelpers.createRequest(this, new CookieAuthorizationParams(cookies, host, masterClientId, masterClientSecret), this.baseUrl);
    }

    /**
     * Both flags pass through in signature order into AccountInfoRequest, which goes through
     * ComposedParamsRequest.
     */
    public final Request personProfileRequest(String masterTokenValue, boolean unsubscribeFromMailing, boolean needDisplayNameVariants) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        AccountInfoRequest request = new AccountInfoRequest(masterTokenValue, unsubscribeFromMailing, needDisplayNameVariants);
        return NetworkRequests.create(this.baseUrl, new ComposedParamsRequest(this, request));
    }

    /**
     * ChangePasswordParams puts analyticalData second, after the master token; trackId, language
     * and secret follow.
     */
    public final Request sendSecretRequest(String masterTokenValue, String trackId, String language, String secret, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(secret, "secret");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new ChangePasswordParams(masterTokenValue, analyticalData, trackId, language, secret), this.baseUrl);
    }

    /**
     * Unlike most methods, analyticalData stays last here, in signature order.
     */
    public final Request mailishAuthBySocialTaskRequest(String masterClientId, String masterClientSecret, String socialTaskId, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(socialTaskId, "socialTaskId");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new SocialTaskParams(masterClientId, masterClientSecret, socialTaskId, analyticalData), this.baseUrl);
    }

    /**
     * All three strings are required and keep their order in AuthorizeCommitRequest.
     */
    public final Request loginSdkTokenRequest(String masterTokenValue, String requestId, String webViewRetpath) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(webViewRetpath, "webViewRetpath");
        return RequestHelpers.createRequest(this, new AuthorizeCommitRequest(masterTokenValue, requestId, webViewRetpath), this.baseUrl);
    }

    /**
     * language is not checked and may be null. analyticalData moves to the front of TokenRequest.
     */
    public final Request clientTokenRequest(String masterTokenValue, String clientId, String clientSecret, String webViewRetpath, String language, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(webViewRetpath, "webViewRetpath");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new TokenRequest(analyticalData, masterTokenValue, clientId, clientSecret, webViewRetpath, language), this.baseUrl);
    }

    /**
     * analyticalData moves to the front, followed by client id, secret, sessionId and host.
     */
    public final Request masterTokenBySessionIdRequest(String masterClientId, String masterClientSecret, String sessionId, String host, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new SessionStatusParams(analyticalData, masterClientId, masterClientSecret, sessionId, host), this.baseUrl);
    }

    /**
     * All three strings are required and keep signature order.
     */
    public final Request codeByMasterTokenRequest(String masterTokenValue, String clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        return RequestHelpers.createRequest(this, new AmOAuthCodeRequest(masterTokenValue, clientId, clientSecret), this.baseUrl);
    }

    /**
     * Only trackId, unsubscribeMailing and analyticalData are checked, so login, firstName and
     * lastName may be null.
     */
    public final Request registerByTrackRequest(String trackId, String login, String firstName, String lastName, MailingStatus unsubscribeMailing, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(unsubscribeMailing, "unsubscribeMailing");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new MailingSubscriptionParams(analyticalData, trackId, login, firstName, lastName, unsubscribeMailing), this.baseUrl);
    }

    /**
     * language is not checked and may be null.
     */
    public final Request authUrlRequest(String masterTokenValue, String returnUrl, String language) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
        return RequestHelpers.createRequest(this, new WebAuthParams(masterTokenValue, returnUrl, language), this.baseUrl);
    }

    /**
     * The xToken client id and secret and trackId are not checked and may be null.
     * MobileStartRequest puts identifier and the two flags first, then the four credentials,
     * language, paymentAuthRetpath and trackId, with analyticalData last. For example, (A, B, C,
     * D, "id", true, false, M, "en", R, T) builds MobileStartRequest("id", true, false, A, B, C,
     * D, "en", R, T, M).
     */
    public final Request startAuthorizationRequest(String masterClientId, String masterClientSecret, String xTokenClientId, String xTokenCLientSecret, String identifier, boolean code, boolean force, Map<String, String> analyticalData, String language, String paymentAuthRetpath, String trackId) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(paymentAuthRetpath, "paymentAuthRetpath");
        return RequestHelpers.createRequest(this, new MobileStartRequest(identifier, code, force, masterClientId, masterClientSecret, xTokenClientId, xTokenCLientSecret, language, paymentAuthRetpath, trackId, analyticalData), this.baseUrl);
    }

    /**
     * The single master token is wrapped in YandexLoginInfoRequest and goes through
     * ComposedParamsRequest.
     */
    public final Request jwtTokenRequest(String masterTokenValue) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        YandexLoginInfoRequest request = new YandexLoginInfoRequest(masterTokenValue);
        return NetworkRequests.create(this.baseUrl, new ComposedParamsRequest(this, request));
    }

    /**
     * loginNumber is not checked and may be null. TrackRequest places analyticalData between type
     * and loginNumber.
     */
    public final Request createTrackRequest(String type, String loginNumber, Map<String, String> analyticalData) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        return RequestHelpers.createRequest(this, new TrackRequest(type, analyticalData, loginNumber), this.baseUrl);
    }

    /**
     * All three strings are required and go through ComposedParamsRequest.
     */
    public final Request anonymizedUserInfoRequest(String masterTokenValue, String clientId, String redirectUri) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        UserInfoRequest request = new UserInfoRequest(masterTokenValue, clientId, redirectUri);
        return NetworkRequests.create(this.baseUrl, new ComposedParamsRequest(this, request));
    }

    /**
     * This is the only method using ComposedDialogRequest with NetworkRequests.createMultipart.
     * The byte array is handed to AvatarParams as given.
     */
    public final Request uploadAvatarRequest(String masterTokenValue, byte[] avatarBody) {
        Intrinsics.checkNotNullParameter(masterTokenValue, "masterTokenValue");
        Intrinsics.checkNotNullParameter(avatarBody, "avatarBody");
        AvatarParams request = new AvatarParams(masterTokenValue, avatarBody);
        return NetworkRequests.createMultipart(this.baseUrl, new ComposedDialogRequest(this, request));
    }

    /**
     * Only the IMAP fields, email and the client credentials are checked; smtpLogin, smtpPassword,
     * smtpHost and smtpPort may be null.
     */
    public final Request mailishAuthExtRequest(String masterClientId, String masterClientSecret, Map<String, String> analyticalData, String email, String imapLogin, String imapPassword, String imapHost, String imapPort, String smtpLogin, String smtpPassword, String smtpHost, String smtpPort, boolean imapSsl, boolean smtpSsl) {
        Intrinsics.checkNotNullParameter(masterClientId, "masterClientId");
        Intrinsics.checkNotNullParameter(masterClientSecret, "masterClientSecret");
        Intrinsics.checkNotNullParameter(analyticalData, "analyticalData");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(imapLogin, "imapLogin");
        Intrinsics.checkNotNullParameter(imapPassword, "imapPassword");
        Intrinsics.checkNotNullParameter(imapHost, "imapHost");
        Intrinsics.checkNotNullParameter(imapPort, "imapPort");
        // ImapLoginParams reorders the SMTP strings as password, host, port, then login, and moves
        // email to the end. A reorder here would compile yet mix up credentials.
        return RequestHelpers.createRequest(this, new ImapLoginParams(masterClientId, masterClientSecret, analyticalData, imapLogin, imapPassword, imapHost, imapPort, imapSsl, smtpPassword, smtpHost, smtpPort, smtpLogin, smtpSsl, email), this.baseUrl);
    }
}
