/*
 * Fills a form request that trades a social provider's token for a master token. The constructor
 * captures the client credentials, the provider token and name, the application id, the scope and
 * the analytical data. invoke casts its argument to FormRequestBuilder and hands it to apply,
 * which sets the path and then every value.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges a social provider's token for a master token.
 */
public final class ProviderAuthParams extends Lambda implements Function1 {
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final String $token;
    public final String $provider;
    public final String $applicationId;
    public final String $scope;
    /**
     * Sent as query parameters of the URL rather than as form fields, unlike every other captured
     * value.
     */
    public final Map<String, String> $analyticalData;

    public ProviderAuthParams(String masterClientId, String masterClientSecret, String token, String provider, String applicationId, String scope, Map<String, String> analyticalData) {
        super(1);
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$token = token;
        this.$provider = provider;
        this.$applicationId = applicationId;
        this.$scope = scope;
        this.$analyticalData = analyticalData;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/auth/social_token/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        // The client credentials go in the form body next to the provider token and the provider's
        // name.
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("provider_token", this.$token);
        formRequestBuilder.addFormField("provider", this.$provider);
        formRequestBuilder.addFormField("application", this.$applicationId);
        formRequestBuilder.addFormField("scope", this.$scope);
    }
}
