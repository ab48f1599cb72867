/*
 * Turns HTTP responses from the account and authorization backend into result objects, or into
 * typed exceptions when the server reports a failure. Nearly every parser first reads and closes
 * the response through readBody, builds a JSONObject, and looks for errors. It checks an "errors"
 * array, a single "error" string, or a nested "status" object, depending on the endpoint. Only
 * then does it read its success fields. Shared helpers map specific error codes to dedicated
 * exceptions (AuthorizationRequiredException, PaymentAuthException, PassportNetworkException). Any
 * other code becomes an ErrorException carrying the raw code. Instance parsers use the analytics
 * tracker to report token and auth outcomes, and the clock to timestamp parsed user info.
 */
package com.yandex.passport.network;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.yandex.passport.api.PassportPersonProfile$PassportGender;
import com.yandex.passport.internal.AccessToken;
import com.yandex.passport.internal.UserInfo;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.CodeResponse;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Linkage;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.internal.authbyqr.AccountInfo;
import com.yandex.passport.internal.authbyqr.JwtToken;
import com.yandex.passport.internal.authbyqr.PersonProfile;
import com.yandex.passport.internal.authbyqr.PhoneNumberValidationResult;
import com.yandex.passport.internal.network.exception.AuthRequiredException;
import com.yandex.passport.internal.network.exception.AuthStateException;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.exception.OtpInvalidException;
import com.yandex.passport.internal.network.exception.PassportNetworkException;
import com.yandex.passport.internal.network.exception.PaymentAuthException;
import com.yandex.passport.internal.arguments.AccountBindStatus;
import com.yandex.passport.internal.arguments.AccountType;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.internal.arguments.ApiResult;
import com.yandex.passport.internal.arguments.AuthMethod;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import com.yandex.passport.internal.arguments.AuthResult;
import com.yandex.passport.internal.arguments.AuthTrack;
import com.yandex.passport.internal.arguments.AuthUrlResult;
import com.yandex.passport.internal.arguments.ConfirmRequest;
import com.yandex.passport.internal.arguments.ExperimentsJsonContainer;
import com.yandex.passport.internal.arguments.MagicLinkResult;
import com.yandex.passport.internal.arguments.NecessityField;
import com.yandex.passport.internal.arguments.NecessityInfo;
import com.yandex.passport.internal.arguments.PaymentAuthArguments;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.arguments.ViewportSize;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.auth.social.callback.ProviderType;
import com.yandex.passport.auth.social.callback.SocialAuthException;
import com.yandex.passport.utils.ArgumentsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpDate;

public class ResponseParser {
    /**
     * Receives tokenRequest events from parseGrantToken and parseOAuthToken, and the
     * caller-supplied events from reportAuthAttempt and fetchXToken.
     */
    public final AnalyticsTracker client;
    /**
     * Supplies the current time stamped onto UserInfo by parseCachedResponse and
     * parsePrimaryResultWithValues.
     */
    public final Clock timeSource;

    public ResponseParser(AnalyticsTracker analyticsTracker, Clock timeSource) {
        this.client = analyticsTracker;
        this.timeSource = timeSource;
    }

    /**
     * Handles a request to send a confirmation code. If the first error is "phone.confirmed", it
     * returns Confirmed instead of failing, so an already-confirmed phone is a success here. That
     * check runs only after throwIfAuthorizationRequired, so a code ErrorMapper knows still raises
     * PassportNetworkException first. Any other error becomes an ErrorException. On success,
     * deny_resend_until is taken as seconds and converted to milliseconds; for example 30 becomes
     * 30000, and a missing value gives 0. A missing code_length gives -1.
     */
    public static PhoneConfirmationResult parseCodeSent(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            throwIfAuthorizationRequired(firstError);
            if ("phone.confirmed".equals(firstError)) {
                return new PhoneConfirmationResult.Confirmed();
            }
            throwApiError(firstError);
        }
        long denyResendUntil = TimeUnit.SECONDS.toMillis((long) body.optInt("deny_resend_until", 0));
        int codeLength = body.optInt("code_length", -1);
        String string = JsonUtils.getStringOrNull(body, "calling_number_template");
        return new PhoneConfirmationResult.CodeSent(denyResendUntil, string, codeLength);
    }

    /**
     * Checks for a generic "status ok" reply. Error handling is ordered: "oauth_token.invalid"
     * becomes AuthorizationRequiredException, then codes known to ErrorMapper become
     * PassportNetworkException, and anything else becomes ErrorException. With no errors, a status
     * other than "ok" is thrown as its own text, and "ok" returns null.
     */
    public Void verifyResponse(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException, PassportNetworkException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwIfAuthorizationRequired(firstError);
            throwApiError(firstError);
        }
        String string = body.getString("status");
        if (string.equals("ok")) {
            return null;
        }
        throw new ErrorException(string);
    }

    /**
     * Unlike most checks here, the errors array is examined only when status is not "ok", and
     * "account.auth_passed" is dropped from it first. So status "error" with errors
     * ["account.auth_passed"] returns normally, while
     * ["account.auth_passed","password.not_matched"] throws "password.not_matched". A non-ok
     * status without a usable errors array also returns without throwing.
     */
    public void checkErrorsOrThrow(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonString(readBody(response));
        if (!"ok".equals(body.getString("status"))) {
            List<String> errorList = getErrorList(body, "errors");
            if (errorList != null) {
                errorList.remove("account.auth_passed");
                if (errorList.size() > 0) {
                    throw new ErrorException((String) errorList.get(0));
                }
            }
        }
    }

    /**
     * Any status other than "ok" fails. The first formatted error is preferred as the message, and
     * the status text itself is used when the errors array is missing or empty.
     */
    public void checkStatusErrors(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonString(readBody(response));
        String string = body.getString("status");
        if (!"ok".equals(string)) {
            List<String> errorList = getErrorList(body, "errors");
            if (errorList != null && errorList.size() > 0) {
                throw new ErrorException((String) errorList.get(0));
            }
            throw new ErrorException(string);
        }
    }

    /**
     * Builds one mail server description from a host/port/ssl object. All three keys are required,
     * so a missing one raises JSONException and the hint is discarded by the exception.
     */
    public static SocialAuthException.ErrorInfo parseHostConfig(JSONObject jSONObject) throws JSONException {
        return new SocialAuthException.ErrorInfo(jSONObject.getString("host"), jSONObject.getInt("port"), jSONObject.getBoolean("ssl"));
    }

    /**
     * On status "ok", x_token is required and becomes the master token, while access_token is
     * optional and is bound to the caller's state. UserInfo is built from the raw body text, so
     * removing the token keys from the parsed object does not change what UserInfo sees. On
     * failure, the first error or else the status text is thrown as ErrorException.
     */
    public ApiResult parseSecondaryResult(Response response, String state) throws IOException, JSONException, ErrorException {
        String bodyString = readBody(response);
        JSONObject jsonBody = parseJsonString(bodyString);
        String statusStr = jsonBody.getString("status");
        if ("ok".equals(statusStr)) {
            String masterTokenStr = jsonBody.getString("x_token");
            MasterToken masterToken = MasterToken.Companion.from(masterTokenStr);
            jsonBody.remove("x_token");
            String accessTokenStr = JsonUtils.getStringOrNull(jsonBody, "access_token");
            AccessToken accessToken = accessTokenStr == null ? null : AccessToken.Companion.from(accessTokenStr, state);
            jsonBody.remove("access_token");
            UserInfo apiResponse = UserInfo.Companion.from(bodyString, null);
            return new ApiResult(masterToken, apiResponse, accessToken);
        }
        List<String> errorList = getErrorList(jsonBody, "errors");
        if (errorList != null && errorList.size() > 0) {
            throw new ErrorException(errorList.get(0));
        }
        throw new ErrorException(statusStr);
    }

    /**
     * Follows the same success and failure rules as parseSecondaryResult. On "ok" the result
     * carries master token, user info and an optional access token. Otherwise the first listed
     * error, or the status text when there is none, becomes the ErrorException message.
     */
    public ApiResult parsePrimaryResult(Response response, String state) throws IOException, JSONException, ErrorException {
        String bodyString = readBody(response);
        JSONObject jsonBody = parseJsonString(bodyString);
        String statusStr = jsonBody.getString("status");
        if ("ok".equals(statusStr)) {
            String masterTokenStr = jsonBody.getString("x_token");
            MasterToken masterToken = MasterToken.Companion.from(masterTokenStr);
            jsonBody.remove("x_token");
            String accessTokenStr = JsonUtils.getStringOrNull(jsonBody, "access_token");
            AccessToken accessToken = accessTokenStr == null ? null : AccessToken.Companion.from(accessTokenStr, state);
            jsonBody.remove("access_token");
            UserInfo apiResponse = UserInfo.Companion.from(bodyString, null);
            return new ApiResult(masterToken, apiResponse, accessToken);
        }
        List<String> errorList = getErrorList(jsonBody, "errors");
        if (errorList != null && errorList.size() > 0) {
            throw new ErrorException(errorList.get(0));
        }
        throw new ErrorException(statusStr);
    }

    /**
     * Any entry in "errors" becomes a plain ErrorException here. No code is mapped to
     * AuthorizationRequiredException, even though the signature declares it. Returns true only for
     * status "ok".
     */
    public boolean checkStatusEquals(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            throwApiError(firstError);
        }
        String statusStr = body.getString("status");
        if (TextUtils.equals(statusStr, "ok")) {
            return true;
        }
        throw new ErrorException(statusStr);
    }

    /**
     * Error codes go through throwIfErrors, so "oauth_token.invalid" surfaces as
     * AuthorizationRequiredException. A non-ok status without errors is thrown as its own text.
     */
    public boolean checkOkStatus(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        throwIfErrors(body);
        String statusStr = body.getString("status");
        if (TextUtils.equals(statusStr, "ok")) {
            return true;
        }
        throw new ErrorException(statusStr);
    }

    /**
     * Applies the same rules as checkOkStatus: errors mapped by throwIfErrors, then status "ok"
     * required, otherwise ErrorException with the status text.
     */
    public boolean checkAuthRequired(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        JSONObject body = parseJsonBody(response);
        throwIfErrors(body);
        String statusStr = body.getString("status");
        if (TextUtils.equals(statusStr, "ok")) {
            return true;
        }
        throw new ErrorException(statusStr);
    }

    /**
     * Checks three signals in order: the errors array, then a top-level "code" string, then
     * status. A non-empty code "AuthorizationRequiredError" becomes
     * AuthorizationRequiredException. Any other non-empty code becomes ErrorException even when
     * status is "ok".
     */
    public boolean checkAuthPassed(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        throwIfErrors(body);
        String code = body.optString("code");
        if (!TextUtils.isEmpty(code)) {
            if (TextUtils.equals(code, "AuthorizationRequiredError")) {
                throw new AuthorizationRequiredException();
            }
            throw new ErrorException(code);
        }
        String statusStr = body.getString("status");
        if (TextUtils.equals(statusStr, "ok")) {
            return true;
        }
        throw new ErrorException(statusStr);
    }

    /**
     * Runs throwIfErrors and, when an event is given, records its outcome with a success flag
     * before letting any exception propagate unchanged. The catch covers every Throwable, so a
     * JSONException from malformed errors is also reported as a failure. A null event skips
     * tracking entirely, which is how parseTrackAndHost and parseCachedResponse use it.
     */
    public final void reportAuthAttempt(JSONObject jSONObject, AnalyticsEvents.AnalyticsEvent analyticsEvent) throws JSONException, AuthorizationRequiredException, ErrorException {
        try {
            throwIfErrors(jSONObject);
        } catch (Throwable e) {
            if (analyticsEvent != null) {
                client.trackEvent(analyticsEvent, AnalyticsEvents.buildResultParams(false, null));
            }
            throw e;
        }
        if (analyticsEvent != null) {
            client.trackEvent(analyticsEvent, AnalyticsEvents.buildResultParams(true, null));
        }
    }

    /**
     * The Date header is converted to whole epoch seconds by integer division; for example
     * 1,700,000,000,999 ms gives "1700000000". A missing or unparseable header passes null
     * alongside the body. The header is read before the body, although the body read closes the
     * response.
     */
    public ExperimentsJsonContainer parseExperimentsResponse(Response response) throws IOException, JSONException {
        String dateHeaderValue = response.header("Date");
        Date date = null;
        if (dateHeaderValue != null) {
            date = HttpDate.parse(dateHeaderValue);
        }
        String inSeconds = date != null ? String.valueOf(date.getTime() / ((long) 1000)) : null;
        return ExperimentsJsonContainer.Companion.from(parseJsonBody(response), inSeconds);
    }

    /**
     * Expects a two-level object: scope id mapped to an object of item id mapped to {"title":
     * ...}. Each item keeps its id and title, and scopes and items follow the object's key
     * iteration order. An item without a title, or a value that is not an object, raises
     * JSONException.
     */
    public final List<ConfirmRequest.PermissionScope> parseScopes(JSONObject scopes) throws JSONException {
        ArrayList scopeList = new ArrayList(scopes.length());
        Iterator<String> scopeKeys = scopes.keys();
        while (scopeKeys.hasNext()) {
            String scopeId = (String) scopeKeys.next();
            JSONObject scopeJson = scopes.getJSONObject(scopeId);
            Iterator<String> itemKeys = scopeJson.keys();
            ArrayList itemList = new ArrayList(scopeJson.length());
            while (itemKeys.hasNext()) {
                String itemId = (String) itemKeys.next();
                JSONObject item = scopeJson.getJSONObject(itemId);
                itemList.add(new ConfirmRequest.PermissionItem(item.getString("title"), itemId));
            }
            scopeList.add(new ConfirmRequest.PermissionScope(scopeId, itemList));
        }
        return scopeList;
    }

    /**
     * The client object, its scopes, already_granted_scopes and requested_scopes are all required,
     * and each scope set is parsed by parseScopes. Only client title and icon_url may be absent,
     * which gives null. require_user_confirm defaults to false.
     */
    public ConfirmRequest parseExternalApplicationPermissionsResponse(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        throwIfErrors(body);
        String requestId = body.getString("request_id");
        boolean requireUserConfirm = body.optBoolean("require_user_confirm", false);
        JSONObject clientObject = body.getJSONObject("client");
        String title = JsonUtils.getStringOrNull(clientObject, "title");
        String iconUrl = JsonUtils.getStringOrNull(clientObject, "icon_url");
        return new ConfirmRequest(
                requestId,
                title,
                iconUrl,
                parseScopes(clientObject.getJSONObject("scopes")),
                requireUserConfirm,
                parseScopes(body.getJSONObject("already_granted_scopes")),
                parseScopes(body.getJSONObject("requested_scopes")));
    }

    /**
     * Reads a single "error" string. invalid_grant becomes AuthorizationRequiredException,
     * "payment_auth_pending" becomes PaymentAuthException, and any other value becomes
     * ErrorException. The finally block sends the tokenRequest event on both paths, with success
     * "0" and the error, or success "1" and the uid. The access token is read only after tracking,
     * so a missing access_token fails with JSONException after a success event was already
     * recorded.
     */
    public String parseGrantToken(Response response) throws IOException, JSONException, AuthorizationRequiredException, PaymentAuthException, ErrorException {
        JSONObject body = parseJsonBody(response);
        ArrayMap<String, String> eventParams = new ArrayMap<>();
        try {
            String error = JsonUtils.getStringOrNull(body, "error");
            if (error != null) {
                eventParams.put("success", "0");
                eventParams.put("error", error);
                if (error.equals("invalid_grant")) {
                    throw new AuthorizationRequiredException();
                }
                throwIfPaymentPending(error, body, "payment_auth_pending");
                throwApiError(error);
            }
            eventParams.put("success", "1");
            eventParams.put("uid", body.optString("uid"));
        } finally {
            client.trackEvent(AnalyticsEvents.CoreEvent.tokenRequest, eventParams);
        }
        return body.getString("access_token");
    }

    /**
     * Error checking goes through reportAuthAttempt with no event, so nothing is tracked. track_id
     * is required, while passport_host may be null.
     */
    public AuthUrlResult parseTrackAndHost(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        reportAuthAttempt(body, null);
        String trackId = body.getString("track_id");
        String passportHost = JsonUtils.getStringOrNull(body, "passport_host");
        return new AuthUrlResult(trackId, passportHost);
    }

    /**
     * Any error in "errors" becomes a plain ErrorException with no special mapping. Each account
     * requires uid, login, avatar_url, display_name.name, primary_alias_type and
     * allowed_auth_flows. Every flow name is converted through AuthFlow.from. The top-level
     * allowed_registration_flows array is required as well.
     */
    public AccountsList parseAccountList(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            throw new ErrorException(firstError);
        }
        JSONArray array = body.getJSONArray("accounts");
        ArrayList accountsList = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject accountJson = array.getJSONObject(i);
            JSONObject phoneJson = accountJson.optJSONObject("phone_number");
            // When phone_number exists but lacks masked_international, optString yields an empty
            // string rather than null.
            String maskedInternational = phoneJson != null ? phoneJson.optString("masked_international") : null;
            JSONArray flowsJson = accountJson.getJSONArray("allowed_auth_flows");
            ArrayList flowsList = new ArrayList(flowsJson.length());
            for (int i2 = 0; i2 < flowsJson.length(); i2++) {
                flowsList.add(AccountsList.AuthFlow.Companion.from(flowsJson.getString(i2)));
            }
            JSONObject displayNameJson = accountJson.getJSONObject("display_name");
            // A social block is optional, but when present its provider key is required.
            JSONObject socialJson = displayNameJson.optJSONObject("social");
            accountsList.add(new AccountsList.SuggestedAccount(
                    accountJson.getString("uid"),
                    accountJson.getString("login"),
                    accountJson.getString("avatar_url"),
                    displayNameJson.getString("name"),
                    maskedInternational,
                    flowsList,
                    accountJson.getInt("primary_alias_type"),
                    socialJson != null ? socialJson.getString("provider") : null));
        }
        JSONArray registrationFlowsJson = body.getJSONArray("allowed_registration_flows");
        ArrayList registrationFlowsList = new ArrayList(registrationFlowsJson.length());
        for (int i3 = 0; i3 < registrationFlowsJson.length(); i3++) {
            registrationFlowsList.add(AccountsList.RegistrationFlow.Companion.from(registrationFlowsJson.getString(i3)));
        }
        return new AccountsList(accountsList, registrationFlowsList);
    }

    /**
     * This endpoint reports failures under "error" instead of "errors", and the value must still
     * be an array to be noticed.
     */
    public String parseSuggestedLanguageResponse(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "error");
        if (firstError != null) {
            throw new ErrorException(firstError);
        }
        return body.getString("language");
    }

    /**
     * The first error always ends in ErrorException through throwApiError. On success the "token"
     * string is wrapped as a master token.
     */
    public MasterToken parseTokenResponse(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            throwApiError(firstError);
        }
        String tokenStr = body.getString("token");
        return MasterToken.Companion.from(tokenStr);
    }

    /**
     * A 304 reply returns null before the body is read, so callers must keep their cached copy.
     * Otherwise the body is read once and used twice: parsed for error checking and passed as raw
     * text to UserInfo. UserInfo also gets the clock time and the ETag header, which may be null,
     * for later conditional requests.
     */
    public UserInfo parseCachedResponse(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        // 304 Not Modified: nothing new to parse
        if (response.code() == 304) {
            return null;
        }
        String bodyString = readBody(response);
        JSONObject body = parseJsonString(bodyString);
        reportAuthAttempt(body, null);
        int currentTime = timeSource.currentTime();
        String etag = response.header("ETag");
        return UserInfo.Companion.from(body, bodyString, currentTime, etag);
    }

    public Linkage parseLinkageResponse(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            // For this endpoint an invalid token is reported as "yandex_token.invalid" instead of
            // the usual "oauth_token.invalid".
            if (firstError.equals("yandex_token.invalid")) {
                throw new AuthorizationRequiredException();
            }
            throwApiError(firstError);
        }
        // The first true flag decides the status: bound wins over possible. For example
        // is_account_bound false with is_possible true gives ALLOWED, and both missing gives
        // DENIED.
        AccountBindStatus status = body.optBoolean("is_account_bound")
                ? AccountBindStatus.LINKED
                : body.optBoolean("is_possible")
                ? AccountBindStatus.ALLOWED
                : AccountBindStatus.DENIED;
        ArrayList<Integer> delays = new ArrayList<>();
        // offer_delays is optional, so an absent array gives an empty list. Each element must be
        // convertible to an int.
        JSONArray delaysArray = body.optJSONArray("offer_delays");
        if (delaysArray != null) {
            for (int i = 0; i < delaysArray.length(); i++) {
                delays.add(delaysArray.getInt(i));
            }
        }
        return Linkage.create(status, delays);
    }

    /**
     * Follows the same tracking and error mapping as parseGrantToken, but reads the "errors"
     * array. Its payment code is "payment_auth.required" rather than "payment_auth_pending".
     */
    public AuthResult parseOAuthToken(Response response) throws IOException, JSONException, AuthorizationRequiredException, PaymentAuthException, ErrorException {
        JSONObject body = parseJsonBody(response);
        ArrayMap<String, String> eventParams = new ArrayMap<>();
        try {
            List<String> errors = getErrorList(body, "errors");
            if (errors != null && errors.size() > 0) {
                eventParams.put("success", "0");
                eventParams.put("error", errors.get(0));
                if (errors.get(0).equals("invalid_grant")) {
                    throw new AuthorizationRequiredException();
                }
                throwIfPaymentPending(errors.get(0), body, "payment_auth.required");
                throwApiError(errors.get(0));
            }
            eventParams.put("success", "1");
            eventParams.put("uid", body.optString("uid"));
        } finally {
            client.trackEvent(AnalyticsEvents.CoreEvent.tokenRequest, eventParams);
        }
        // A full token needs both access_token and token_type to be non-empty, and expires_in
        // defaults to 0. Otherwise the reply must carry an authorization code. For example
        // {"code":"abc"} gives a code-only result, while a reply with neither raises
        // JSONException.
        String accessToken = body.optString("access_token");
        String tokenType = body.optString("token_type");
        long expiresIn = body.optLong("expires_in");
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType)) {
            return new AuthResult(accessToken, tokenType, expiresIn);
        }
        String code = body.optString("code");
        if (TextUtils.isEmpty(code)) {
            throw new JSONException("access_token or code should be in response");
        }
        return new AuthResult(code);
    }

    /**
     * The body is read before the status is checked, so the response is closed on every path. Any
     * 2xx reply returns the raw body text as the token with expiry 0, and no JSON parsing happens.
     * A 401 becomes AuthorizationRequiredException, and any other status puts the body text into
     * ErrorException.
     */
    public JwtToken parseEmptyResult(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        String bodyString = readBody(response);
        if (response.isSuccessful()) {
            return new JwtToken(bodyString, 0L);
        }
        if (response.code() == 401) {
            throw new AuthorizationRequiredException();
        }
        throw new ErrorException(bodyString);
    }

    /**
     * On status "ok", both jwt and expires_in are required. Otherwise the first error or the
     * status text is thrown.
     */
    public JwtToken parseJwtToken(Response response) throws IOException, JSONException, ErrorException {
        JSONObject jsonBody = parseJsonString(readBody(response));
        String statusStr = jsonBody.getString("status");
        if ("ok".equals(statusStr)) {
            String jwtStr = jsonBody.getString("jwt");
            return new JwtToken(jwtStr, jsonBody.getLong("expires_in"));
        }
        List<String> errorList = getErrorList(jsonBody, "errors");
        if (errorList != null && errorList.size() > 0) {
            throw new ErrorException(errorList.get(0));
        }
        throw new ErrorException(statusStr);
    }

    /**
     * Returns only the first entry of the required "country" array, and an empty array raises
     * JSONException.
     */
    public static String parseCountry(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        checkErrorsObject(body);
        return body.getJSONArray("country").getString(0);
    }

    /**
     * Delegates to parseXTokenOrThrow, so a failed status carries mail server hints and provider
     * in SocialAuthException rather than ErrorException.
     */
    public static MasterToken parseMasterTokenByMailishAuthResponseExt(Response response) throws JSONException, IOException, SocialAuthException {
        return parseXTokenOrThrow(parseJsonBody(response));
    }

    /**
     * The event is tracked with empty parameters before parsing starts, so it is recorded even
     * when the reply turns out to be an error.
     */
    public MasterToken fetchXToken(Response response, AnalyticsEvents.AnalyticsEvent event) throws IOException, JSONException, AuthStateException, ErrorException {
        client.trackEvent(event, new ArrayMap());
        return parseMasterTokenResponse(response);
    }

    /**
     * After "errors" passes checkErrorsObject, returns the first formatted entry of
     * "validation_errors", or null when that field is not an array.
     */
    public static String parseValidationErrors(Response response) throws IOException, JSONException, ErrorException {

        JSONObject body = parseJsonBody(response);
        checkErrorsObject(body);
        return getFirstError(body, "validation_errors");
    }

    /**
     * Validates only: any error in "errors" throws, and a clean reply returns with nothing
     * extracted.
     */
    public static void parseJwtTokenOrThrow(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {

        JSONObject body = parseJsonBody(response);
        throwIfErrors(body);
        checkErrorsObject(body);
    }

    /**
     * Errors arrive as a single "error" string and always end in ErrorException. device_code,
     * user_code, interval and expires_in are required, and verification_url may be null.
     */
    public static AccountInfo parseDeviceCode(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String errorType = JsonUtils.getStringOrNull(body, "error");
        if (errorType != null) {
            throwApiError(errorType);
        }
        return new AccountInfo(
                body.getString("device_code"),
                body.getString("user_code"),
                JsonUtils.getStringOrNull(body, "verification_url"),
                body.getInt("interval"),
                body.getInt("expires_in"));
    }

    /**
     * Flattens captcha and second-factor exceptions into ErrorException that keeps their message,
     * so callers need to handle only the simpler type.
     */
    public ApiResult fetchAuthResultWithCaptcha(Response response, String trackId, String state) throws IOException, JSONException, ErrorException {
        try {
            return parsePrimaryResultWithValues(response, trackId, state);
        } catch (CaptchaException e) {
            throw new ErrorException(e.getMessage());
        } catch (AuthRequiredException e2) {
            throw new ErrorException(e2.getMessage());
        }
    }

    /**
     * On "ok" it builds the master token, optional access token and user info stamped with the
     * clock. Payment data is then read from the same object, which still holds every
     * payment_auth_* key. On failure the state and captcha_image_url are read up front for the
     * exception that is chosen.
     */
    public ApiResult parsePrimaryResultWithValues(Response response, String trackId, String state) throws IOException, JSONException, CaptchaException, ErrorException, AuthRequiredException {
        String bodyString = readBody(response);
        JSONObject jsonBody = parseJsonString(bodyString);
        String statusStr = jsonBody.getString("status");
        AccessToken accessToken = null;
        if ("ok".equals(statusStr)) {
            String masterTokenStr = jsonBody.getString("x_token");
            MasterToken masterToken = MasterToken.Companion.from(masterTokenStr);
            jsonBody.remove("x_token");
            String accessTokenStr = JsonUtils.getStringOrNull(jsonBody, "access_token");
            if (accessTokenStr != null) {
                accessToken = AccessToken.Companion.from(accessTokenStr, state);
            }
            jsonBody.remove("access_token");
            UserInfo apiResponse = UserInfo.Companion.from(bodyString, this.timeSource.currentTime());
            return new ApiResult(masterToken, apiResponse, accessToken, parsePaymentAuth(jsonBody));
        }
        List<String> errors = getErrorList(jsonBody, "errors");
        String authState = JsonUtils.getStringOrNull(jsonBody, "state");
        String captchaUrl = jsonBody.optString("captcha_image_url");
        // The order of checks decides the exception. No errors gives the status text.
        // "captcha.required" anywhere in the list wins next, so
        // ["password.not_matched","captcha.required"] gives CaptchaException. Then state
        // "rfc_totp" gives AuthRequiredException, then an OTP code gives OtpInvalidException, and
        // otherwise the first error gives ErrorException.
        if (errors == null || errors.size() <= 0) {
            throw new ErrorException(statusStr);
        } else if (errors.contains("captcha.required")) {
            throw new CaptchaException("captcha.required", null, captchaUrl, trackId);
        } else if ("rfc_totp".equals(authState)) {
            throw new AuthRequiredException(errors.get(0), null, trackId);
        } else if (errors.contains("rfc_otp.invalid") || errors.contains("otp.empty")) {
            throw new OtpInvalidException(errors.get(0), null, trackId);
        } else {
            throw new ErrorException(errors.get(0));
        }
    }

    /**
     * Errors go through throwIfErrors, then the required "id" string is returned.
     */
    public static String parseAccountId(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        throwIfErrors(body);
        return body.getString("id");
    }

    /**
     * On status "ok", account.display_name and account.person are required objects, while the
     * name, birthday and gender fields inside may be null. Gender is converted only when present.
     */
    public static PersonProfile parseAccountProfile(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwApiError(firstError);
        }
        String statusStr = body.getString("status");
        if (statusStr.equals("ok")) {
            JSONObject accountJson = body.getJSONObject("account");
            String displayName = JsonUtils.getStringOrNull(accountJson.getJSONObject("display_name"), "name");
            JSONObject personJson = accountJson.getJSONObject("person");
            String firstName = JsonUtils.getStringOrNull(personJson, "firstname");
            String lastName = JsonUtils.getStringOrNull(personJson, "lastname");
            String birthday = JsonUtils.getStringOrNull(personJson, "birthday");
            String genderStr = JsonUtils.getStringOrNull(personJson, "gender");
            // Only the keys of display_names are kept, and their values are ignored. A missing
            // object gives null, while an empty object gives an empty list, and callers can tell
            // the two apart.
            JSONObject displayNamesJson = accountJson.optJSONObject("display_names");
            ArrayList displayNamesList = null;
            if (displayNamesJson != null) {
                Iterator<String> iterator = displayNamesJson.keys();
                displayNamesList = new ArrayList();
                while (iterator.hasNext()) {
                    displayNamesList.add(iterator.next());
                }
            }
            return new PersonProfile(
                    displayName,
                    firstName,
                    lastName,
                    birthday,
                    genderStr != null ? PassportPersonProfile$PassportGender.Companion.from(genderStr) : null,
                    displayNamesList);
        }
        throw new ErrorException(statusStr);
    }

    public static String parseTrackId(Response response) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        throwIfErrors(body);
        return body.getString("track_id");
    }

    /**
     * track_id and account.person are required, first and last names may be null, and a missing
     * state becomes an empty string rather than null.
     */
    public static AuthTrack parseTrackWithPerson(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwApiError(firstError);
        }
        String trackId = body.getString("track_id");
        JSONObject personJson = body.getJSONObject("account").getJSONObject("person");
        return new AuthTrack(
                trackId,
                JsonUtils.getStringOrNull(personJson, "firstname"),
                JsonUtils.getStringOrNull(personJson, "lastname"),
                body.optString("state", ""));
    }

    /**
     * Checks errors only and ignores status, so a reply with status "error" but no errors array
     * passes.
     */
    public static void checkErrorsOnly(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        String firstError = getFirstError(parseJsonBody(response), "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwApiError(firstError);
        }
    }

    /**
     * Every element of the required "logins" array is read as a string. The returned list cannot
     * be modified by callers.
     */
    public static List<String> parseLoginSuggestionsResponse(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        checkErrorsObject(body);
        JSONArray loginsJson = body.getJSONArray("logins");
        int loginsCount = loginsJson.length();
        ArrayList loginsList = new ArrayList();
        for (int index = 0; index < loginsCount; index++) {
            loginsList.add(loginsJson.getString(index));
        }
        return Collections.unmodifiableList(loginsList);
    }

    /**
     * Maps "oauth_token.invalid" to AuthorizationRequiredException and any other first error to
     * ErrorException, then requires status "ok".
     */
    public static void verifyOkStatus(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwApiError(firstError);
        }
        String statusStr = body.getString("status");
        if (!statusStr.equals("ok")) {
            throw new ErrorException(statusStr);
        }
    }

    /**
     * This reply carries a nested status object where the number 1 means success. Any other number
     * throws phrase and trace joined by a space, and both of those keys must be present. On
     * success "xtoken" is required.
     */
    public static MasterToken parseMasterTokenByMailishAuthResponse(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        JSONObject statusJson = body.getJSONObject("status");
        if (statusJson.getInt("status") != 1) {
            String phrase = statusJson.getString("phrase");
            String trace = statusJson.getString("trace");
            throw new ErrorException(phrase + " " + trace);
        }
        String tokenStr = body.getString("xtoken");
        return MasterToken.Companion.from(tokenStr);
    }

    /**
     * invalid_grant becomes AuthStateException with error_description, which is an empty string
     * when absent. Other error values become ErrorException. On success the master token comes
     * from the "access_token" key.
     */
    public MasterToken parseMasterTokenResponse(Response response) throws IOException, JSONException, AuthStateException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String errorType = JsonUtils.getStringOrNull(body, "error");
        if (errorType != null) {
            if (errorType.equals("invalid_grant")) {
                throw new AuthStateException(errorType, body.optString("error_description"));
            }
            throwApiError(errorType);
        }
        String tokenStr = body.getString("access_token");
        return MasterToken.Companion.from(tokenStr);
    }

    /**
     * Checks the first error twice over the same array: directly, and again inside
     * checkErrorsObject. Whichever check runs first throws, so only one exception is raised.
     */
    public static void checkErrorsAndObject(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            throwIfAuthorizationRequired(firstError);
            throwApiError(firstError);
        }
        checkErrorsObject(body);
    }

    /**
     * Follows the same rules as verifyOkStatus: invalid OAuth token first, other errors next, then
     * status "ok" required.
     */
    public static void checkStatusOk(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwApiError(firstError);
        }
        String statusStr = body.getString("status");
        if (!statusStr.equals("ok")) {
            throw new ErrorException(statusStr);
        }
    }

    /**
     * Does not throw on server errors. Formatted errors are passed into the result next to
     * whatever fields are present, so callers must inspect them. Missing booleans are false, a
     * missing track_id is an empty string, and a missing alias type is -1.
     */
    public AuthMethodsInfo parseAuthMethods(Response response) throws IOException, JSONException {
        JSONObject body = parseJsonBody(response);
        String trackId = body.optString("track_id");
        boolean canAuthorize = body.optBoolean("can_authorize");
        boolean canRegister = body.optBoolean("can_register");
        int primaryAliasType = body.optInt("primary_alias_type", -1);
        String maskedLogin = JsonUtils.getStringOrNull(body, "masked_login");
        JSONArray authMethodsJson = body.optJSONArray("auth_methods");
        ArrayList<AuthMethod> authMethodsList = new ArrayList<>();
        if (authMethodsJson != null) {
            for (int index = 0; index < authMethodsJson.length(); index++) {
                // Method names for which AuthMethod.from returns null are skipped, so the list
                // keeps only recognised methods.
                AuthMethod method = AuthMethod.Companion.from(authMethodsJson.getString(index));
                if (method != null) {
                    authMethodsList.add(method);
                }
            }
        }
        List<String> errors = getErrorList(body, "errors");
        // A phone object is optional, but once present its inner key is required; getNestedString
        // raises JSONException otherwise.
        String phoneNumberInternational = getNestedString(body, "phone_number", "international");
        String secureMaskedInternational = getNestedString(body, "secure_phone_number", "masked_international");
        String accountTypeName = JsonUtils.getStringOrNull(body, "account_type");
        // An account_type name takes precedence. Only when it is absent or unrecognised is the
        // type inferred from primary_alias_type, which may be -1.
        AccountType accountType = AccountType.Companion.fromName(accountTypeName);
        if (accountType == null) {
            accountType = AccountType.Companion.fromPrimaryAliasType(Integer.valueOf(primaryAliasType));
        }
        return new AuthMethodsInfo(
                canAuthorize,
                canRegister,
                trackId,
                authMethodsList,
                errors,
                phoneNumberInternational,
                maskedLogin,
                accountType,
                JsonUtils.getStringOrNull(body, "magic_link_email"),
                secureMaskedInternational);
    }

    /**
     * A nested status other than 1 throws SocialAuthException with phrase and trace joined by a
     * space. The optional hint supplies mail server settings, and the optional provider names the
     * source.
     */
    public static MasterToken parseXTokenOrThrow(JSONObject jSONObject) throws JSONException, SocialAuthException {
        JSONObject statusJson = jSONObject.getJSONObject("status");
        if (statusJson.getInt("status") != 1) {
            String statusText = statusJson.getString("phrase");
            String statusTrace = statusJson.getString("trace");
            JSONObject hintJson = jSONObject.optJSONObject("hint");
            SocialAuthException.ErrorPair errorPair = null;
            if (hintJson != null) {
                JSONObject imapServer = hintJson.optJSONObject("imap_server");
                JSONObject smtpServer = hintJson.optJSONObject("smtp_server");
                // Server hints are attached only when both imap_server and smtp_server objects are
                // present. If either is missing, the pair stays null.
                if (!(imapServer == null || smtpServer == null)) {
                    errorPair = new SocialAuthException.ErrorPair(parseHostConfig(imapServer), parseHostConfig(smtpServer));
                }
            }
            String providerStr = jSONObject.optString("provider");
            // An absent provider reads as an empty string through optString, and that is mapped to
            // null rather than passed to ProviderType.from.
            ProviderType source = providerStr.equals("") ? null : ProviderType.Companion.from(providerStr);
            throw new SocialAuthException(statusText + " " + statusTrace, errorPair, source);
        }
        String xTokenStr = jSONObject.getString("xtoken");
        return MasterToken.Companion.from(xTokenStr);
    }

    /**
     * Codes that ErrorMapper knows become PassportNetworkException, and any other first error
     * becomes ErrorException. An absent errors field returns normally.
     */
    public static void checkErrorsObject(JSONObject jSONObject) throws JSONException, ErrorException {
        String firstError = getFirstError(jSONObject, "errors");
        if (firstError != null) {
            throwIfAuthorizationRequired(firstError);
            throwApiError(firstError);
        }
    }

    /**
     * Returns the shared EMPTY value when lite_data_necessity is absent. Each of the three fields
     * is passed to NecessityField.from, possibly as null when that key is missing.
     */
    public final NecessityInfo parseNecessityInfo(JSONObject jSONObject) {
        JSONObject necessityJson = jSONObject.optJSONObject("lite_data_necessity");
        if (necessityJson == null) {
            return NecessityInfo.EMPTY;
        }
        NecessityField phoneNumberNecessity = NecessityField.Companion.from(JsonUtils.getStringOrNull(necessityJson, "phone_number"));
        NecessityField nameNecessity = NecessityField.Companion.from(JsonUtils.getStringOrNull(necessityJson, "name"));
        NecessityField passwordNecessity = NecessityField.Companion.from(JsonUtils.getStringOrNull(necessityJson, "password"));
        return new NecessityInfo(phoneNumberNecessity, nameNecessity, passwordNecessity);
    }

    public MagicLinkResult parseMagicLinkStatusResponse(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            throwApiError(firstError);
        }
        String statusStr = body.getString("status");
        if (statusStr.equals("ok")) {
            // Comparing against optString accepts both a JSON boolean true and the string "true",
            // because optString renders the boolean as "true". Anything else, including absence,
            // is false.
            boolean magicLinkConfirmed = "true".equals(body.optString("magic_link_confirmed"));
            NecessityInfo necessityInfo = parseNecessityInfo(body);
            return new MagicLinkResult(magicLinkConfirmed, necessityInfo);
        }
        throw new ErrorException(statusStr);
    }

    /**
     * "action.not_required" is treated as success and returns the no-argument ViewportSize. Other
     * errors throw. On "ok", poll_interval and expires_in are read as strings and may be null.
     */
    public ViewportSize parseActionStatus(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String errorType = getFirstError(body, "errors");
        if (errorType != null) {
            if ("action.not_required".equals(errorType)) {
                return ViewportSize.Companion.create();
            }
            throwApiError(errorType);
        }
        String actionStatus = body.getString("status");
        if (actionStatus.equals("ok")) {
            return ViewportSize.Companion.create(
                    JsonUtils.getStringOrNull(body, "poll_interval"),
                    JsonUtils.getStringOrNull(body, "expires_in"));
        }
        throw new ErrorException(actionStatus);
    }

    /**
     * Errors are checked and, when an event is given, tracked through reportAuthAttempt. code and
     * expires_in are then required, and expires_in is passed on without conversion.
     */
    public CodeResponse parseCodeWithExpiry(Response response, Environment environment, AnalyticsEvents.AnalyticsEvent fromValueAnalyticsEvent) throws IOException, JSONException, AuthorizationRequiredException, ErrorException {
        JSONObject body = parseJsonBody(response);
        reportAuthAttempt(body, fromValueAnalyticsEvent);
        String code = body.getString("code");
        int expiresInRaw = body.getInt("expires_in");
        return new CodeResponse(environment, code, expiresInRaw);
    }

    /**
     * Failures are read from an "error" array. The phone_number.international value is required,
     * and both call flags default to false.
     */
    public PhoneNumberValidationResult parsePhoneNumberValidation(Response response) throws IOException, JSONException, ErrorException {
        JSONObject body = parseJsonBody(response);
        String error = getFirstError(body, "error");
        if (error != null) {
            throw new ErrorException(error);
        }
        String international = body.getJSONObject("phone_number").getString("international");
        boolean validForCall = body.optBoolean("valid_for_call", false);
        boolean validForFlashCall = body.optBoolean("valid_for_flash_call", false);
        return new PhoneNumberValidationResult(international, validForCall, validForFlashCall);
    }

    /**
     * Unlike parseCodeSent, deny_resend_until is required, and code_length defaults to 6 rather
     * than -1. The resend time is converted from seconds to milliseconds and then shifted onto the
     * device clock by computeExpiryTime.
     */
    public static PhoneConfirmationResult.BindPhoneConfirmationResult parseCodeResultWithDelay(Response response) throws IOException, JSONException, ErrorException, AuthorizationRequiredException {
        JSONObject body = parseJsonBody(response);
        String firstError = getFirstError(body, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwApiError(firstError);
        }
        String trackId = body.getString("track_id");
        long denyResendUntil = TimeUnit.SECONDS.toMillis(body.getInt("deny_resend_until"));
        String international = body.getJSONObject("number").getString("international");
        int codeLength = body.optInt("code_length", 6);
        return new PhoneConfirmationResult.BindPhoneConfirmationResult(trackId, international, computeExpiryTime(response, denyResendUntil), codeLength);
    }

    /**
     * Returns null only when the parent object is absent. A present parent without the child key
     * raises JSONException.
     */
    public static String getNestedString(JSONObject object, String parentKey, String childKey) throws JSONException {
        JSONObject parent = object.optJSONObject(parentKey);
        return parent == null ? null : parent.getString(childKey);
    }

    /**
     * Reads and closes the response through readBody. The body must be a JSON object, so an array
     * or plain text raises JSONException.
     */
    public static JSONObject parseJsonBody(Response response) throws IOException, JSONException {
        return new JSONObject(readBody(response));
    }

    public static JSONObject parseJsonString(String jsonString) throws JSONException {
        return new JSONObject(jsonString);
    }

    /**
     * Closes the response after reading, so a response can be read by only one helper; the body
     * cannot be read a second time. A response without a body is still closed and then raises
     * IOException.
     */
    public static String readBody(Response bodyContainer) throws IOException {
        ResponseBody responseBody = bodyContainer.body();
        String bodyString = null;
        if (responseBody != null) {
            bodyString = responseBody.string();
        }
        bodyContainer.close();
        if (bodyString != null) {
            return bodyString;
        }
        throw new IOException("empty response body");
    }

    /**
     * An error object becomes "field.code" when field is non-empty, and plain "code" otherwise.
     * For example {"code":"invalid","field":"password"} gives "password.invalid", and
     * {"code":"invalid","field":""} gives "invalid". Both keys are required. A plain string
     * element is returned as it is.
     */
    public static String formatErrorItem(JSONArray array, int index) throws JSONException {
        JSONObject errorObj = array.optJSONObject(index);
        if (errorObj != null) {
            String code = errorObj.getString("code");
            String field = errorObj.getString("field");
            return !TextUtils.isEmpty(field) ? field + "." + code : code;
        } else {
            // not an error object, try to parse as string
            return array.optString(index);
        }
    }

    /**
     * Extracts and formats the first error from the given field.
     */
    public static String getFirstError(JSONObject object, String field) throws JSONException {
        // Only a missing field, or one that is not an array, returns null. For an empty array,
        // optString at index 0 gives an empty string, so callers receive a non-null value.
        JSONArray errors = object.optJSONArray(field);
        if (errors == null) {
            return null;
        }

        return formatErrorItem(errors, 0);
    }

    /**
     * Extracts and formats all errors from the given field.
     *
     * @return {@code null} if the field is missing, empty or not formatted as passport errors
     */
    public static List<String> getErrorList(JSONObject object, String field) throws JSONException {
        JSONArray errors = object.optJSONArray(field);
        if (errors == null) {
            return null;
        }

        // Each element is formatted by formatErrorItem. A null from it abandons the whole list and
        // returns null, so callers never see a partial list.
        List<String> errorList = new ArrayList<>();
        int size = errors.length();
        for (int i = 0; i < size; i++) {
            String error = formatErrorItem(errors, i);
            if (error == null) {
                return null;
            }
            errorList.add(error);
        }
        return errorList.size() > 0 ? errorList : null;
    }

    /**
     * Always throws, so callers can treat the line after it as reached only when no error was
     * found. The code is kept verbatim as the message.
     */
    public static void throwApiError(String error) throws ErrorException {
        throw new ErrorException(error);
    }

    /**
     * "oauth_token.invalid" becomes AuthorizationRequiredException, and any other first error
     * becomes ErrorException. Unlike checkErrorsObject, ErrorMapper is not consulted.
     */
    public static void throwIfErrors(JSONObject object) throws JSONException, AuthorizationRequiredException, ErrorException {
        String firstError = getFirstError(object, "errors");
        if (firstError != null) {
            checkOauthTokenInvalid(firstError);
            throwApiError(firstError);
        }
    }

    public static void checkOauthTokenInvalid(String error) throws AuthorizationRequiredException {
        if (error.equals("oauth_token.invalid")) {
            throw new AuthorizationRequiredException();
        }
    }

    /**
     * Throws only when the error equals the code supplied by the caller. The two token parsers
     * pass different codes, so both formats share this path. The payment_auth_* fields of the same
     * reply are packed into a Bundle for the exception.
     */
    public static void throwIfPaymentPending(String error, JSONObject json, String paymentPendingCode) throws JSONException, PaymentAuthException {
        if (error.equals(paymentPendingCode)) {
            Bundle bundle = ArgumentsUtils.toBundle(parsePaymentAuth(json));
            throw new PaymentAuthException(bundle);
        }
    }

    /**
     * Decides by ErrorMapper.isKnownError alone. A code it recognises is thrown as
     * PassportNetworkException, and callers fall through to their own mapping otherwise.
     */
    public static void throwIfAuthorizationRequired(String error) throws PassportNetworkException {
        if (ErrorMapper.isKnownError(error)) {
            throw new PassportNetworkException(error);
        }
    }

    /**
     * Shifts a server-based time onto the device clock by subtracting how far the server's Date
     * header is ahead of the local clock. For example, with the server 5,000 ms ahead, 60,000
     * becomes 55,000. A missing or unparseable header uses the current local time, so the value
     * comes back almost unchanged.
     */
    public static long computeExpiryTime(Response response, long relativeExpiry) {
        String dateHeader = response.header("Date");
        Date serverDate = null;
        if (dateHeader != null) {
            serverDate = HttpDate.parse(dateHeader);
        }
        if (serverDate == null) {
            serverDate = new Date();
        }
        return relativeExpiry - (serverDate.getTime() - System.currentTimeMillis());
    }

    /**
     * App ids are collected first, but the result is null unless both payment_auth_url and
     * payment_auth_context_id are present. A missing app id array gives an empty list.
     */
    public static PaymentAuthArguments parsePaymentAuth(JSONObject json) throws JSONException {
        String url = JsonUtils.getStringOrNull(json, "payment_auth_url");
        String contextId = JsonUtils.getStringOrNull(json, "payment_auth_context_id");
        JSONArray jSONArray = json.optJSONArray("payment_auth_app_ids");
        ArrayList<String> arrayList = new ArrayList<>();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(jSONArray.getString(i));
            }
        }
        if (url == null || contextId == null) {
            return null;
        }
        return new PaymentAuthArguments(url, contextId, arrayList);
    }
}
