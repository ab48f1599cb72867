/*
 * Builds the track-init request: an OAuth consumer header from the token, with the caller's map
 * sent as form fields. The path is set inside the header-building helper call, and invoke
 * delegates to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class TrackInitRequest extends Lambda implements Function1 {
    public final Map $params;
    public final String $token;

    /**
     * The arguments are positional in the order token, params.
     */
    public TrackInitRequest(String str, Map map) {
        super(1);
        this.$token = str;
        this.$params = map;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // the helper takes the path and starts the OAuth header value
        formRequestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.setPathAndBeginValue(formRequestBuilder, "$receiver", "/1/bundle/track/init/", "OAuth ").append(this.$token).toString());
        // This map goes into the form body through addFormFields, whereas the map in the push and
        // token requests is sent as query parameters.
        formRequestBuilder.addFormFields(this.$params);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
