/*
 * Builds the request that submits another application's authorization request, from eleven values
 * captured at construction. The object is a one-argument function: whatever takes it as a
 * Function1 calls invoke with a FormRequestBuilder, and apply writes into that builder the path,
 * the analytics query parameters, an OAuth header carrying the master token, and the form fields.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import outline.shared.request.util.RequestOutlines;

/**
 * Asks which permissions another application requests from the account of the master token.
 */
public final class OAuthTokenParams extends Lambda implements Function1 {
    /**
     * Values for apply. Each is final, set once by the constructor, and only read afterwards.
     */
    public final String $masterTokenValue;
    public final String $clientId;
    public final String $language;
    public final String $responseType;
    public final String $stateToken;
    public final String $codeChallenge;
    public final List<String> $scopes;
    public final String $codeChallengeMethod;
    public final String $callerPackage;
    public final String $callerFingerprint;
    public final Map<String, String> $analyticalData;

    public OAuthTokenParams(String masterTokenValue, String clientId, String language, String responseType, String stateToken, String codeChallenge, List<String> scopes, String codeChallengeMethod, String callerPackage, String callerFingerprint, Map<String, String> analyticalData) {
        // Arity 1 tells Lambda that this function takes exactly one argument, the builder.
        super(1);
        this.$masterTokenValue = masterTokenValue;
        this.$clientId = clientId;
        this.$language = language;
        this.$responseType = responseType;
        this.$stateToken = stateToken;
        this.$codeChallenge = codeChallenge;
        this.$scopes = scopes;
        this.$codeChallengeMethod = codeChallengeMethod;
        this.$callerPackage = callerPackage;
        this.$callerFingerprint = callerFingerprint;
        this.$analyticalData = analyticalData;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for anything but a FormRequestBuilder. Unit.INSTANCE
        // is the result a Kotlin function with no value gives back.
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/2/authorize/submit");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        // The helper gets a builder already holding "OAuth ", the master token and the header
        // name. The server in this document takes the account from a Ya-Consumer-Authorization
        // value that starts with "OAuth ", so the token must be a master token it issued.
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$masterTokenValue, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("client_id", this.$clientId);
        formRequestBuilder.addFormField("language", this.$language);
        formRequestBuilder.addFormField("response_type", this.$responseType);
        formRequestBuilder.addFormField("state", this.$stateToken);
        formRequestBuilder.addFormField("code_challenge", this.$codeChallenge);
        // Unlike the single fields, the scopes go as several values under one name. The server
        // here groups each value by the part before its colon.
        formRequestBuilder.addFormValues("requested_scopes", this.$scopes);
        formRequestBuilder.addFormField("code_challenge_method", this.$codeChallengeMethod);
        // These two fields identify the calling application. On the server here, a client id
        // registered for another package or fingerprint is refused with app_id.not_matched or
        // fingerprint.not_matched.
        formRequestBuilder.addFormField("app_id", this.$callerPackage);
        formRequestBuilder.addFormField("fingerprint", this.$callerFingerprint);
    }
}
