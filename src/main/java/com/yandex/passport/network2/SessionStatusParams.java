/*
 * Fills a form request to the token path that exchanges a session id for a master token. The grant
 * type is fixed to sessionid. The client credentials, the session id and the host go in the form
 * body, and the analytical data goes into the URL as query parameters. invoke casts its argument
 * to FormRequestBuilder and delegates to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges a session id for a master token.
 */
public final class SessionStatusParams extends Lambda implements Function1 {
    public final Map<String, String> $analyticalData;
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final String $sessionId;
    public final String $host;

    public SessionStatusParams(Map<String, String> analyticalData, String masterClientId, String masterClientSecret, String sessionId, String host) {
        super(1);
        this.$analyticalData = analyticalData;
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$sessionId = sessionId;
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
        // Fixed literal grant type. It is the only value in this request not taken from the
        // constructor.
        formRequestBuilder.addFormField("grant_type", "sessionid");
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("sessionid", this.$sessionId);
        formRequestBuilder.addFormField("host", this.$host);
    }
}
