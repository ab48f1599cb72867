/*
 * Builds the /1/token form request with a fixed x-token grant type. apply adds the caller's map to
 * the query string, then posts the access token, client id and secret, and the two payment values
 * as form fields. invoke casts its argument to FormRequestBuilder and calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TokenRequest extends Lambda implements Function1 {
    public final String $accessToken;
    public final String $clientId;
    public final String $clientSecret;
    public final Map $headers;
    public final String $paymentAuthContextId;
    public final String $paymentAuthRetPath;

    /**
     * The arguments are positional in the order map, access token, client id, client secret,
     * payment return path, payment context id. The last four are adjacent Strings, so misordering
     * them still compiles.
     */
    public TokenRequest(Map map, String str, String str2, String str3, String str4, String str5) {
        super(1);
        this.$headers = map;
        this.$accessToken = str;
        this.$clientId = str2;
        this.$clientSecret = str3;
        this.$paymentAuthRetPath = str4;
        this.$paymentAuthContextId = str5;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/token");
        // The map named $headers is added to the query string, not as HTTP headers.
        formRequestBuilder.addQueryParameters(this.$headers);
        // The grant type is hard-coded, so this class only ever sends grant_type=x-token. All
        // other fields come from the constructor unchanged, including the two payment fields,
        // which are not null-checked.
        formRequestBuilder.addFormField("grant_type", "x-token");
        formRequestBuilder.addFormField("access_token", this.$accessToken);
        formRequestBuilder.addFormField("client_id", this.$clientId);
        formRequestBuilder.addFormField("client_secret", this.$clientSecret);
        formRequestBuilder.addFormField("payment_auth_retpath", this.$paymentAuthRetPath);
        formRequestBuilder.addFormField("payment_auth_context_id", this.$paymentAuthContextId);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
