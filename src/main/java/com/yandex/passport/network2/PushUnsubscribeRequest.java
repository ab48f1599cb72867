/*
 * Builds the push-unsubscribe request, which mirrors the subscribe request but posts a uid instead
 * of a device token. apply sets the path, puts the map into the query string, adds the OAuth
 * consumer header and the uid form field, and invoke delegates to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class PushUnsubscribeRequest extends Lambda implements Function1 {
    public final Map $headers;
    public final String $token;
    public final String $uid;

    /**
     * The arguments are positional in the order map, token, uid.
     */
    public PushUnsubscribeRequest(Map map, String str, String str2) {
        super(1);
        this.$headers = map;
        this.$token = str;
        this.$uid = str2;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/push/unsubscribe/");
        // The map stored as $headers is added as query parameters, the same as in the subscribe
        // request, not as HTTP headers.
        formRequestBuilder.addQueryParameters(this.$headers);
        // the helper appends the token and sets the OAuth header
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$token, formRequestBuilder, "Ya-Consumer-Authorization");
        formRequestBuilder.addFormField("uid", this.$uid);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
