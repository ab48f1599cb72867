package com.yandex.passport.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Reports the SDK's analytics events with their parameters. Without an analytics service the
 * events go to the log.
 */
public class AnalyticsTracker {
    public void trackEvent(AnalyticsEvents.AnalyticsEvent event, Map<String, String> params) {
        Log.d("PassportAnalytics", event + " " + params);
    }
}
