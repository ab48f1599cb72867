/*
 * Builds the request for login info. It sets the path and the OAuth consumer header from the
 * stored token, then asks for the JWT format.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class YandexLoginInfoRequest extends Lambda implements Function1 {
    public final String $accessToken;

    public YandexLoginInfoRequest(String accessToken) {
        super(1);
        this.$accessToken = accessToken;
    }

    @Override
    public Object invoke(Object obj) {
        apply((RequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(RequestBuilder requestBuilder) {
        requestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.addPathAndPrefix(requestBuilder, "$receiver", "/1/yandex_login/info", "OAuth ").append(this.$accessToken).toString());
        // The format is fixed to "jwt", so every response requested through this lambda uses that
        // format.
        requestBuilder.addQueryParameter("format", "jwt");
    }
}
