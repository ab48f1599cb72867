/*
 * Fills a form request to the token endpoint with the sessionid grant. apply sets the path, adds
 * the analytics map as query parameters and writes the grant type, the master client credentials,
 * the cookies and the host as form fields. The five values are stored by the constructor and never
 * changed, so the instance can be invoked repeatedly with the same result.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges the session cookies of a web page for a master token.
 */
public final class CookieLoginParams extends Lambda implements Function1 {
    public final String $cookies;
    public final Map<String, String> $analyticalData;
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final String $host;

    public CookieLoginParams(String cookies, Map<String, String> analyticalData, String masterClientId, String masterClientSecret, String host) {
        super(1);
        this.$cookies = cookies;
        this.$analyticalData = analyticalData;
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$host = host;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/token");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        // The grant type is fixed here; DeviceCodeParams and ExchangeCodeParams hit the same path
        // with other grant types.
        formRequestBuilder.addFormField("grant_type", "sessionid");
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("cookies", this.$cookies);
        formRequestBuilder.addFormField("host", this.$host);
    }
}
