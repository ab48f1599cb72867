/*
 * Builds the /1/track/ form request. apply posts track_type, then every entry of the caller's map,
 * then scenario, all as form fields. invoke casts its argument and calls apply.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.FormRequestBuilder;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackRequest extends Lambda implements Function1 {
    public final Map $params;
    public final String $scenario;
    public final String $trackType;

    /**
     * The arguments are positional in the order track type, params map, scenario.
     */
    public TrackRequest(String str, Map map, String str2) {
        super(1);
        this.$trackType = str;
        this.$params = map;
        this.$scenario = str2;
    }

    public final void apply(FormRequestBuilder formRequestBuilder) {
        formRequestBuilder.addPath("/1/track/");
        formRequestBuilder.addFormField("track_type", this.$trackType);
        // The map's entries are added between the two named fields, so the body has track_type
        // first and scenario last.
        formRequestBuilder.addFormFields(this.$params);
        formRequestBuilder.addFormField("scenario", this.$scenario);
    }

    @Override
    public Object invoke(Object obj) {
        apply((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
