/*
 * Builds a request for anonymized user info. The helper sets the path and "OAuth " prefix, and the
 * stored token completes the Ya-Consumer-Authorization header. The client id and redirect URI are
 * sent as query parameters.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class UserInfoRequest extends Lambda implements Function1 {
    public final String $accessToken;
    public final String $clientId;
    public final String $redirectUri;

    public UserInfoRequest(String accessToken, String clientId, String redirectUri) {
        super(1);
        this.$accessToken = accessToken;
        this.$clientId = clientId;
        this.$redirectUri = redirectUri;
    }

    @Override
    public Object invoke(Object obj) {
        apply((RequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(RequestBuilder requestBuilder) {
        // With token "t1" the header value is "OAuth t1".
        requestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.addPathAndPrefix(requestBuilder, "$receiver", "/1/user_info/anonymized", "OAuth ").append(this.$accessToken).toString());
        // Both values go into the query string, not a form body, since this is a plain
        // RequestBuilder.
        requestBuilder.addQueryParameter("client_id", this.$clientId);
        requestBuilder.addQueryParameter("redirect_uri", this.$redirectUri);
    }
}
