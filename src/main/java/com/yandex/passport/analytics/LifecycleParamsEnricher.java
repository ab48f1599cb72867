/*
 * Kotlin one-argument function that adds the lifecycle reporter's analytics map and its frozen
 * experiments to an event's parameter map, in place. invoke casts its argument to a Map and
 * returns Unit.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.internal.analytics.LifecycleObserverEventReporter;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleParamsEnricher extends Lambda implements Function1 {
    public final LifecycleObserverEventReporter reporter;

    public LifecycleParamsEnricher(LifecycleObserverEventReporter lifecycleObserverEventReporter) {
        super(1);
        this.reporter = lifecycleObserverEventReporter;
    }

    public final void enrich(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "data");
        map.putAll(LifecycleObserverEventReporter.getAnalyticsMap(reporter));
        // Runs after the analytics map, so if both share a key, the frozen-experiment value wins.
        map.putAll(LifecycleObserverEventReporter.getFrozenExperiments(reporter).toMap());
    }

    @Override
    public Object invoke(Object obj) {
        enrich((Map) obj);
        return Unit.INSTANCE;
    }
}
