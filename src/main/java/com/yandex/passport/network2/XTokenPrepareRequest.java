/*
 * Builds the x_token prepare request: an OAuth consumer header made from the token and a single
 * track_id form field. The path is set inside the helper call that builds the header, and invoke
 * casts its argument before calling apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class XTokenPrepareRequest extends Lambda implements Function1 {
    public final String $token;
    public final String $trackId;

    /**
     * The arguments are positional in the order token, track id.
     */
    public XTokenPrepareRequest(String str, String str2) {
        super(1);
        this.$token = str;
        this.$trackId = str2;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // the helper takes the path and starts the OAuth header value
        formRequestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.setPathAndBeginValue(formRequestBuilder, "$receiver", "/1/bundle/auth/x_token/prepare/", "OAuth ").append(this.$token).toString());
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
