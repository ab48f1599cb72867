/*
 * Builds the confirm step of the phone bind-simple-or-confirm-bound flow. It sends an OAuth
 * consumer header made from the token, then the track id and the code as form fields. The path is
 * set inside the helper call that builds the header, and invoke delegates to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import outline.shared.request.util.RequestOutlines;

public final class PhoneBindConfirmRequest extends Lambda implements Function1 {
    public final String $code;
    public final String $token;
    public final String $trackId;

    /**
     * The arguments are positional in the order token, track id, code.
     */
    public PhoneBindConfirmRequest(String str, String str2, String str3) {
        super(1);
        this.$token = str;
        this.$trackId = str2;
        this.$code = str3;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // the helper takes the path and starts the OAuth header value
        formRequestBuilder.addHeader("Ya-Consumer-Authorization", RequestOutlines.setPathAndBeginValue(formRequestBuilder, "$receiver", "/2/bundle/phone/bind_simple_or_confirm_bound/commit/", "OAuth ").append(this.$token).toString());
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("code", this.$code);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
