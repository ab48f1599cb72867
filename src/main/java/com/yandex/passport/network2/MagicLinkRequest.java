/*
 * Builds the form request for the mobile magic-link endpoint, sending only the track id after
 * setting the path.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MagicLinkRequest extends Lambda implements Function1 {
    public final String $trackId;

    public MagicLinkRequest(String trackId) {
        super(1);
        this.$trackId = trackId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // A null builder throws here before the path or field is written.
        Intrinsics.checkNotNullParameter(formRequestBuilder, "$receiver");
        formRequestBuilder.addPath("/1/bundle/mobile/auth/magic_link/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }
}
