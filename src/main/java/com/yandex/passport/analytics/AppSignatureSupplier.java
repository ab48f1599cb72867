/*
 * Zero-argument Kotlin function used as the initializer for MetricaParamsEnricher's lazy app
 * signature. Each invoke reads the signature through that enricher's ContextUtils via the static
 * accessor.
 */
package com.yandex.passport.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppSignatureSupplier extends Lambda<String> implements Function0<String> {
    public final MetricaParamsEnricher enricher;

    public AppSignatureSupplier(MetricaParamsEnricher metricaParamsEnricher) {
        super(0);
        this.enricher = metricaParamsEnricher;
    }

    @Override
    public final String invoke() {
        return MetricaParamsEnricher.getContextUtils(this.enricher).getAppSignature();
    }
}
