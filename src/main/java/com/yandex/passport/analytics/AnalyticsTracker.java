/*
 * Sends each event to the reporter when there is one, and writes it to the debug log otherwise.
 * The caller's parameters are first copied, then passed through every enricher in the order they
 * were added. Enrichers can be added and removed from any thread while events are being reported.
 */
package com.yandex.passport.analytics;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.experiments.ExperimentsHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports the SDK's analytics events with their parameters to the library's reporter, each event's
 * parameters completed by the enrichers (the library's version, signature and experiments, and
 * what the screens add while they are shown). Without a reporter the events go to the log.
 */
public class AnalyticsTracker {

    /**
     * Null only when the no-argument constructor was used; every event then goes to the log
     * instead.
     */
    @Nullable
    public final IReporterInternal reporter;

    /**
     * Guarded by locking on the list itself; it is read only through a snapshot taken under that
     * lock.
     */
    @NonNull
    private final List<Function1<Map<String, String>, Unit>> enrichers = new ArrayList<>();

    public AnalyticsTracker() {
        this.reporter = null;
    }

    public AnalyticsTracker(@NonNull final IReporterInternal reporter, @NonNull final ExperimentsHolder experimentsHolder,
                            @NonNull final ContextUtils contextUtils) {
        this.reporter = reporter;
        // Only this constructor adds the enricher that completes every event, so a tracker without
        // a reporter starts with no enrichers.
        enrichers.add(new MetricaParamsEnricher(experimentsHolder, contextUtils));
    }

    public void trackEvent(AnalyticsEvents.AnalyticsEvent event, Map<String, String> params) {
        reportEvent(event.getEventName(), params);
    }

    public void reportEvent(@NonNull final AnalyticsEvents.AnalyticsEvent event, @NonNull final Map<String, String> params) {
        reportEvent(event.getEventName(), params);
    }

    public void reportEvent(@NonNull final String eventName, @NonNull final Map<String, String> params) {
        // Enrichers write into this copy, so the caller's map, even an immutable one, is never
        // modified.
        final Map<String, String> enriched = new HashMap<>(params);
        final List<Function1<Map<String, String>, Unit>> current;
        synchronized (enrichers) {
            // The snapshot lets enrichers run outside the lock, and lets add or remove calls
            // during reporting go ahead without a ConcurrentModificationException.
            current = new ArrayList<>(enrichers);
        }
        for (final Function1<Map<String, String>, Unit> enricher : current) {
            // Enrichers run in the order they were added, so a later one overwrites keys set by an
            // earlier one.
            enricher.invoke(enriched);
        }
        if (reporter == null) {
            Log.d("PassportAnalytics", eventName + " " + enriched);
            return;
        }
        // Copied into a map of Object values, the type the reporter's method takes.
        reporter.reportEvent(eventName, new HashMap<String, Object>(enriched));
    }

    public void addParamsEnricher(@NonNull final Function1<Map<String, String>, Unit> enricher) {
        synchronized (enrichers) {
            enrichers.add(enricher);
        }
    }

    public void removeParamsEnricher(@NonNull final Function1<Map<String, String>, Unit> enricher) {
        synchronized (enrichers) {
            // Removes the first entry equal to the argument, so the same function instance that
            // was added must be passed; if it is not found, nothing changes.
            enrichers.remove(enricher);
        }
    }
}
