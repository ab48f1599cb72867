/*
 * Fills a form request that exchanges a track whose sign-in is confirmed for a master token,
 * through the x_token by_track path. The client id, the secret and the track id go in the form
 * body, and the analytical data goes into the URL query. invoke casts its argument to
 * FormRequestBuilder and runs apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Exchanges a track whose sign-in has been confirmed for a master token.
 */
public final class TrackStatusParams extends Lambda implements Function1 {
    /**
     * Each entry becomes one query parameter. The map reference is passed to the builder as is and
     * is not copied here.
     */
    public final Map<String, String> $analyticalData;
    public final String $masterClientId;
    public final String $masterClientSecret;
    public final String $trackId;

    public TrackStatusParams(Map<String, String> analyticalData, String masterClientId, String masterClientSecret, String trackId) {
        super(1);
        this.$analyticalData = analyticalData;
        this.$masterClientId = masterClientId;
        this.$masterClientSecret = masterClientSecret;
        this.$trackId = trackId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/bundle/auth/x_token/by_track/");
        formRequestBuilder.addQueryParameters(this.$analyticalData);
        formRequestBuilder.addFormField("client_id", this.$masterClientId);
        formRequestBuilder.addFormField("client_secret", this.$masterClientSecret);
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }
}
