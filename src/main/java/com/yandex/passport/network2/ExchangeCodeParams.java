/*
 * Fills a form request to the token endpoint with the authorization_code grant. apply sets the
 * path, adds analytics as query parameters and sends the master client credentials, the code and
 * its verifier as form fields. invoke casts its argument to FormRequestBuilder and delegates,
 * returning Unit.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges an authorization code for a master token.
 */
public final class ExchangeCodeParams extends Lambda implements Function1 {
    public final Map<String, String> $analyticalData;
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final String $codeValue;
    public final String $codeVerifier;

    public ExchangeCodeParams(Map<String, String> analyticalData, String masterClientId, String masterClientSecret, String codeValue, String codeVerifier) {
        super(1);
        this.$analyticalData = analyticalData;
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$codeValue = codeValue;
        this.$codeVerifier = codeVerifier;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/token");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        formRequestBuilder.addFormField("grant_type", "authorization_code");
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("code", this.$codeValue);
        // code_verifier is the PKCE counterpart of the code_challenge that OAuthTokenParams sends;
        // the verifier must belong to the challenge given when the code was issued.
        formRequestBuilder.addFormField("code_verifier", this.$codeVerifier);
    }
}
