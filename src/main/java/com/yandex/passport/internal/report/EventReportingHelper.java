/*
 * Keeps the analytics tracker for account synchronization reporting; no methods are declared here.
 */
package com.yandex.passport.internal.report;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsTracker;

/**
 * Reports what the account synchronization does.
 */
public class EventReportingHelper {

    @NonNull public final AnalyticsTracker analyticsTracker;

    public EventReportingHelper(@NonNull final AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }
}
