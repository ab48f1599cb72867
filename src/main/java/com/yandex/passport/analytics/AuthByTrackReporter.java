package com.yandex.passport.analytics;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * Reports the steps of a sign-in by track.
 */
public class AuthByTrackReporter {

    @NonNull public final AnalyticsTracker analyticsTracker;

    public AuthByTrackReporter(@NonNull final AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    private void report(@NonNull final AnalyticsEvents.AnalyticsEvent event, @NonNull final String trackId) {
        analyticsTracker.trackEvent(event, Collections.singletonMap("track_id", trackId));
    }

    public void reportStart(@NonNull final String trackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.start, trackId);
    }

    public void reportAcceptDialogShown(@NonNull final String trackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.showAcceptDialog, trackId);
    }

    public void reportLoginRequested(@NonNull final String trackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.userAccepted, trackId);
    }

    public void reportLoginCancelled(@NonNull final String trackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.cancel, trackId);
    }
}
