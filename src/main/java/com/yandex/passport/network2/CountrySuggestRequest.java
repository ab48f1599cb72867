/*
 * Fills a form request for the country suggestion endpoint. The only data sent is the track id,
 * and the path is set before the field.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountrySuggestRequest extends Lambda implements Function1 {
    public final String $trackId;

    public CountrySuggestRequest(String trackId) {
        super(1);
        this.$trackId = trackId;
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        Intrinsics.checkNotNullParameter(formRequestBuilder, "$receiver");
        // The path is added explicitly here, unlike the lambdas that set it through the shared
        // header helper.
        formRequestBuilder.addPath("/1/suggest/country/");
        formRequestBuilder.addFormField("track_id", this.$trackId);
    }
}
