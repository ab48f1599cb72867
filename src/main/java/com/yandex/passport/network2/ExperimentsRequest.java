/*
 * Builds a request for experiments looked up by device id. The device id and test ids go into the
 * query string, followed by any extra parameters from the map.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.RequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExperimentsRequest extends Lambda implements Function1 {
    public final String $deviceId;
    public final Map $extraParams;
    public final String $testIds;

    /**
     * The constructor takes testIds second and the map last, which differs from the field order.
     * Callers must follow this parameter order.
     */
    public ExperimentsRequest(String deviceId, String testIds, Map extraParams) {
        super(1);
        this.$deviceId = deviceId;
        this.$testIds = testIds;
        this.$extraParams = extraParams;
    }

    @Override
    public Object invoke(Object obj) {
        apply((RequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(RequestBuilder requestBuilder) {
        Intrinsics.checkNotNullParameter(requestBuilder, "$receiver");
        requestBuilder.addPath("/1/bundle/experiments/by_device_id/");
        requestBuilder.addQueryParameter("device_id", this.$deviceId);
        requestBuilder.addQueryParameter("test_ids", this.$testIds);
        // The extra map is added after the two fixed parameters, so its entries follow device_id
        // and test_ids.
        requestBuilder.addQueryParameters(this.$extraParams);
    }
}
