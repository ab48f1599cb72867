/*
 * Fills a form request that asks for the status of the magic link on a track, sending only the
 * track id. invoke casts its argument to FormRequestBuilder and delegates to apply. No credentials
 * or headers are added.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks whether the magic link sent for the track has been followed.
 */
public final class TrackStateParams extends Lambda implements Function1 {
    public final String $trackId;

    public TrackStateParams(String trackId) {
        super(1);
        this.$trackId = trackId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/mobile/magic_link/status/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }
}
