/*
 * Fills a form request to the by_cookie code endpoint. apply sets the path and four form fields:
 * the cookie string, the host it belongs to and the master client credentials. No authorization
 * header or analytics parameters are added; invoke casts its argument and delegates.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges the session cookies of a web page for an authorization code.
 */
public final class CookieAuthorizationParams extends Lambda implements Function1 {
    public final String $cookies;
    public final String $host;
    public final String $masterClientId;
    public final String $masterClientSecret;

    public CookieAuthorizationParams(String cookies, String host, String masterClientId, String masterClientSecret) {
        super(1);
        this.$cookies = cookies;
        this.$host = host;
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/auth/oauth/code_for_am/by_cookie/");
        // The cookie text goes as one field, kept as given; it is not split or parsed here.
        formRequestBuilder.addFormField("cookies", this.$cookies);
        formRequestBuilder.addFormField("host", this.$host);
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
    }
}
