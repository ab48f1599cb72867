/*
 * Prepares a form request to bind_yandex_by_token, authorised with a Bearer token. apply sets the
 * path and Authorization header through the shared helper. It then copies the given map into the
 * query string and puts the token and client id in the form body.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class BindYandexByTokenRequest extends Lambda implements Function1 {
    public final String $bearerToken;
    public final Map $headers;
    public final String $token;
    public final String $clientId;

    public BindYandexByTokenRequest(String bearerToken, Map headers, String token, String clientId) {
        super(1);
        this.$bearerToken = bearerToken;
        this.$headers = headers;
        this.$token = token;
        this.$clientId = clientId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // For a bearer token "abc", the header value becomes "Bearer abc". The helper also
        // receives the endpoint path.
        formRequestBuilder.addHeader("Authorization", RequestOutlines.addPathAndPrefix(formRequestBuilder, "$receiver", "/1/bind_yandex_by_token", "Bearer ").append(this.$bearerToken).toString());
        // The map named $headers is given to addQueryParameters, so its entries become query
        // parameters, not HTTP headers.
        formRequestBuilder.addQueryParameters(this.$headers);
        formRequestBuilder.addFormField("token", this.$token);
        formRequestBuilder.addFormField("client_id", this.$clientId);
    }
}
