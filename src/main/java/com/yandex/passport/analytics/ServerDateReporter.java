/*
 * Sends experiment-related events (a server date, a reason text, failures) to the
 * AnalyticsTracker. The date and reason reports go through sendEvent, which turns string pairs
 * into a map. reportThrowable builds its own ArrayMap and calls the tracker directly.
 */
package com.yandex.passport.analytics;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.yandex.passport.analytics.AnalyticsEvents.AnalyticsEvent;
import com.yandex.passport.analytics.AnalyticsEvents.ExperimentsEvent;

import java.io.IOException;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServerDateReporter {
    public final AnalyticsTracker tracker;

    public ServerDateReporter(AnalyticsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "tracker");
        this.tracker = analyticsTracker;
    }

    public final void sendEvent(AnalyticsEvent analyticsEvent, Pair<String, String>... pairs) {
        // Copies the pairs into a map; a duplicated key keeps the later value.
        this.tracker.trackEvent(analyticsEvent, MapsKt.mapOf(Arrays.copyOf(pairs, pairs.length)));
    }

    public final void reportServerDate(String serverDate) {
        AnalyticsEvent event = ExperimentsEvent.companion.getServerDate();
        // A missing date is sent as "0", so server_date is always present.
        Pair[] pairs = {new Pair("server_date", serverDate == null ? "0" : serverDate)};
        sendEvent(event, pairs);
    }

    public final void reportReason(String reason) {
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        sendEvent(ExperimentsEvent.companion.getReason(), new Pair("reason", reason));
    }

    public final void reportThrowable(Throwable throwable) {
        ArrayMap arrayMap = new ArrayMap();
        // IOExceptions send only their message. Any other throwable also sends its full stack
        // trace under error.
        if (!(throwable instanceof IOException)) {
            arrayMap.put("error", Log.getStackTraceString(throwable));
        }
        arrayMap.put("message", throwable.getMessage());
        this.tracker.trackEvent(ExperimentsEvent.companion.getError(), arrayMap);
    }
}
