/*
 * Fills a form request for the code_for_am endpoint. The helper receives the path and the "OAuth "
 * prefix, and the stored access token is appended to make the Authorization header. The client id
 * and secret go into the form body, and invoke simply forwards to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class AmOAuthCodeRequest extends Lambda implements Function1 {
    public final String $accessToken;
    public final String $clientId;
    public final String $clientSecret;

    public AmOAuthCodeRequest(String accessToken, String clientId, String clientSecret) {
        super(1);
        this.$accessToken = accessToken;
        this.$clientId = clientId;
        this.$clientSecret = clientSecret;
    }

    /**
     * The cast means this lambda only accepts a FormRequestBuilder. It returns Unit since its
     * effect is entirely on the builder.
     */
    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addHeader("Authorization", RequestOutlines.addPathAndPrefix(formRequestBuilder, "$receiver", "/1/bundle/auth/oauth/code_for_am/", "OAuth ").append(this.$accessToken).toString());
        // The client credentials are sent as form fields, while only the access token travels in a
        // header.
        formRequestBuilder.addFormField("client_id", this.$clientId);
        formRequestBuilder.addFormField("client_secret", this.$clientSecret);
    }
}
