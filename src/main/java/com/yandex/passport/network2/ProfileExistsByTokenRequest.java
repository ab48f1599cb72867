/*
 * Builds a form request asking whether a profile exists for a token. It uses a Bearer
 * Authorization header and sends the token and client id in the form. A fixed provider value is
 * added last.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class ProfileExistsByTokenRequest extends Lambda implements Function1 {
    public final String $bearerToken;
    public final Map $headers;
    public final String $token;
    public final String $clientId;

    public ProfileExistsByTokenRequest(String bearerToken, Map headers, String token, String clientId) {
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
        formRequestBuilder.addHeader("Authorization", RequestOutlines.addPathAndPrefix(formRequestBuilder, "$receiver", "/1/does_profile_exist_by_token", "Bearer ").append(this.$bearerToken).toString());
        // Despite its name, the $headers map is sent as query parameters through
        // addQueryParameters.
        formRequestBuilder.addQueryParameters(this.$headers);
        formRequestBuilder.addFormField("token", this.$token);
        formRequestBuilder.addFormField("client_id", this.$clientId);
        // The provider is always "ya", so callers cannot ask about another provider through this
        // lambda.
        formRequestBuilder.addFormField("provider", "ya");
    }
}
