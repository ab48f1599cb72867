/*
 * Kotlin one-argument function that copies the stateful reporter's session hash into an event's
 * parameter map. The hash is read fresh on every call, so a hash set later is picked up by later
 * events.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SessionHashEnricher extends Lambda implements Function1 {
    public final DomikStatefulReporter reporter;

    public SessionHashEnricher(DomikStatefulReporter domikStatefulReporter) {
        super(1);
        this.reporter = domikStatefulReporter;
    }

    public final void enrich(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "data");
        String sessionHash = this.reporter.getSessionHash();
        // With no hash yet, the map is left untouched, so no session_hash key appears rather than
        // a null value.
        if (sessionHash != null) {
            map.put("session_hash", sessionHash);
        }
    }

    @Override
    public Object invoke(Object obj) {
        enrich((Map) obj);
        return Unit.INSTANCE;
    }
}
