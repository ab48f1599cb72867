/*
 * Sends each throwable to the analytics tracker as one error event whose single parameter "error"
 * holds the throwable's text.
 */
package com.yandex.passport.internal.report;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.AnalyticsTracker;

import java.util.Collections;

/**
 * Reports the errors the screens show.
 */
public class ErrorReporter {

    @NonNull public final AnalyticsTracker analyticsTracker;

    public ErrorReporter(@NonNull final AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void reportError(@NonNull final Throwable throwable) {
        analyticsTracker.trackEvent(AnalyticsEvents.errorEvent,
                Collections.singletonMap("error", String.valueOf(throwable)));
    }
}
