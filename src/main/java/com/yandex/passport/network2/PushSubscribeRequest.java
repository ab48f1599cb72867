/*
 * Builds the push-subscribe request. apply sets the path, adds the caller's map to the query
 * string, sets an OAuth consumer header from the token, and posts the device token as a form
 * field. invoke casts its argument and calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class PushSubscribeRequest extends Lambda implements Function1 {
    public final String $deviceToken;
    public final Map $headers;
    public final String $token;

    /**
     * The arguments are positional in the order map, token, device token; unlike most siblings,
     * the map comes first.
     */
    public PushSubscribeRequest(Map map, String str, String str2) {
        super(1);
        this.$headers = map;
        this.$token = str;
        this.$deviceToken = str2;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/push/subscribe/");
        // Despite the field name $headers, this map is passed to addQueryParameters, so its
        // entries end up in the query string rather than in HTTP headers.
        formRequestBuilder.addQueryParameters(this.$headers);
        // the helper appends the token and sets the OAuth header
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$token, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("device_token", this.$deviceToken);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
