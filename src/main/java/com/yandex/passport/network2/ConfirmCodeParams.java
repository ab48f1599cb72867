/*
 * Fills a form request that commits a phone confirmation code. apply chooses one of two path
 * versions, then adds the track id and the code as form fields; no header or analytics parameters
 * are set.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Confirms the code sent to the phone of the track. legacyEndpoint picks the first version of the
 * endpoint.
 */
public final class ConfirmCodeParams extends Lambda implements Function1 {
    public final boolean $legacyEndpoint;
    public final String $trackId;
    public final String $code;

    public ConfirmCodeParams(boolean legacyEndpoint, String trackId, String code) {
        super(1);
        this.$legacyEndpoint = legacyEndpoint;
        this.$trackId = trackId;
        this.$code = code;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        // true picks the /1/ path and false the /2/ path; the form fields written next are the
        // same for both.
        formRequestBuilder.addPath(this.$legacyEndpoint ? "/1/bundle/phone/confirm/commit/" : "/2/bundle/phone/confirm/commit/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
        formRequestBuilder.addFormField("code", this.$code);
    }
}
