/*
 * Builds the magic-link send form request. apply sets the path and adds track_id and retpath from
 * the two captured strings, and invoke adapts the Function1 call to apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MagicLinkSendRequest extends Lambda implements Function1 {
    public final String $retPath;
    public final String $trackId;

    /**
     * The arguments are positional in the order track id, return path; both are Strings, so the
     * compiler will not catch a swap.
     */
    public MagicLinkSendRequest(String str, String str2) {
        super(1);
        this.$trackId = str;
        this.$retPath = str2;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/magic_link/send/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("retpath", this.$retPath);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
