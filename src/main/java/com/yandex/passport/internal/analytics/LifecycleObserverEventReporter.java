/*
 * Holds an analytics parameter map and frozen experiments, and keeps a LifecycleParamsEnricher
 * built around this instance registered on the tracker between an observed lifecycle's create and
 * destroy. The static getters expose those two fields to code that holds the reporter.
 */
package com.yandex.passport.internal.analytics;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.analytics.LifecycleParamsEnricher;
import com.yandex.passport.internal.experiments.FrozenExperiments;

import java.util.Map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LifecycleObserverEventReporter implements LifecycleObserver {

    public final AnalyticsTracker analyticsTrackerWrapper;

    public final Map<String, String> analyticsMap;

    public final FrozenExperiments frozenExperiments;

    /**
     * Single instance created in the constructor, so onDestroy removes exactly the object onCreate
     * added.
     */
    public final Function1<Map<String, String>, Unit> analyticsCallback;

    public LifecycleObserverEventReporter(AnalyticsTracker analyticsTrackerWrapper, Map<String, String> analyticsMap, FrozenExperiments frozenExperiments) {
        this.analyticsTrackerWrapper = analyticsTrackerWrapper;
        this.analyticsMap = analyticsMap;
        this.frozenExperiments = frozenExperiments;
        analyticsCallback = new LifecycleParamsEnricher(this);
    }

    /**
     * Returns the stored map object itself, typed as a raw Map.
     */
    public static Map getAnalyticsMap(LifecycleObserverEventReporter reporter) {
        return reporter.analyticsMap;
    }

    public static FrozenExperiments getFrozenExperiments(LifecycleObserverEventReporter reporter) {
        return reporter.frozenExperiments;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        analyticsTrackerWrapper.addParamsEnricher(analyticsCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        analyticsTrackerWrapper.removeParamsEnricher(analyticsCallback);
    }
}
