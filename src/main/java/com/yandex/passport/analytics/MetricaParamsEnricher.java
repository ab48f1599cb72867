/*
 * Enriches an outgoing event's parameter map, in place, with a fixed library version, the app
 * signature and every experiment value that ExperimentsHolder exposes for reporting. The signature
 * is resolved lazily through AppSignatureSupplier. ContextUtils is consulted only on the first
 * enrich or getAppSignature call, and the result is reused afterwards. invoke lets the object be
 * passed wherever a Kotlin one-argument function over the map is expected.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.experiments.ExperimentsHolder;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MetricaParamsEnricher implements Function1 {
    public final Lazy appSignature$delegate;
    public final ContextUtils contextUtils;
    public final ExperimentsHolder experimentsHolder;

    public MetricaParamsEnricher(ExperimentsHolder experimentsHolder, ContextUtils contextUtils) {
        Intrinsics.checkParameterIsNotNull(experimentsHolder, "experimentsHolder");
        Intrinsics.checkParameterIsNotNull(contextUtils, "contextUtils");
        this.experimentsHolder = experimentsHolder;
        this.contextUtils = contextUtils;
        // The supplier receives this before the constructor ends. That works because lazy does not
        // call the supplier until the first getValue, when contextUtils is already assigned.
        this.appSignature$delegate = LazyKt.lazy(new AppSignatureSupplier(this));
    }

    public static final ContextUtils getContextUtils(MetricaParamsEnricher metricaParamsEnricher) {
        return metricaParamsEnricher.contextUtils;
    }

    public final String getAppSignature() {
        // Kotlin lazy computes the value at most once, so repeated events reuse the first
        // signature read.
        return (String) this.appSignature$delegate.getValue();
    }

    @Override
    public Object invoke(Object obj) {
        enrich((Map) obj);
        return Unit.INSTANCE;
    }

    public void enrich(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "data");
        map.put("am_version", "7.19.0");
        map.put("app_signature", getAppSignature());
        Map<String, String> allForMetrica = this.experimentsHolder.getAllForMetrica();
        Intrinsics.checkExpressionValueIsNotNull(allForMetrica, "experimentsHolder.allForMetrica");
        // putAll runs last, so an experiment key equal to am_version or app_signature overrides
        // those values.
        map.putAll(allForMetrica);
    }
}
