/*
 * Uses the plain RequestBuilder rather than a form builder, so both values travel as query
 * parameters on the path. invoke casts its argument and calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks which language to show for the track.
 */
public final class ConfigParams extends Lambda implements Function1 {
    public final String $language;
    public final String $trackId;

    public ConfigParams(String language, String trackId) {
        super(1);
        this.$language = language;
        this.$trackId = trackId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((RequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(RequestBuilder requestBuilder) {
        requestBuilder.addPath("/1/suggest/language/");
        requestBuilder.addQueryParameter("track_id", this.$trackId);
        // $language is the value sent under the parameter name device_id, after track_id.
        requestBuilder.addQueryParameter("device_id", this.$language);
    }
}
