/*
 * Turns each step of a sign-in by track into a tracker event whose parameters carry the track id.
 * The String methods each map to one event. The TrackId overloads either unwrap the id and call a
 * String method, or report a registration-finishing event of their own. Because overloads resolve
 * by the argument's static type, the same method name can report different events.
 */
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
        // The tracker copies params before enriching them, so this immutable single-entry map is
        // never written to.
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

    // The sign-in by track (internal.ui.authbytrack.AuthByTrackActivity) reports under its track.

    public void reportStart(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId) {
        reportStart(trackId.getValue());
    }

    public void reportAcceptDialogShown(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId) {
        reportAcceptDialogShown(trackId.getValue());
    }

    /**
     * The account signed in needs its registration finished first.
     */
    public void reportLoginRequested(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId) {
        // Unlike the String overload, which reports userAccepted, this one reports
        // showFinishRegistration.
        report(AnalyticsEvents.AuthByTrackIdEvent.showFinishRegistration, trackId.getValue());
    }

    public void reportLoginCancelled(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId) {
        // Reports cancelFinishRegistration, not the cancel event of the String overload.
        report(AnalyticsEvents.AuthByTrackIdEvent.cancelFinishRegistration, trackId.getValue());
    }

    public void reportLoginSuccess(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId) {
        report(AnalyticsEvents.AuthByTrackIdEvent.successFinishRegistration, trackId.getValue());
    }

    /**
     * The user accepted and the track signed the account in.
     */
    public void reportAuthStarted(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId) {
        // Passes a String, so it reports the userAccepted event, not the TrackId overload's
        // showFinishRegistration.
        reportLoginRequested(trackId.getValue());
    }

    public void reportError(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId,
                            @NonNull final com.yandex.passport.internal.ui.EventError error) {
        final java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("track_id", trackId.getValue());
        // The error's code is reported alongside the track id under the showError event.
        params.put("error", error.getErrorCode());
        analyticsTracker.trackEvent(AnalyticsEvents.AuthByTrackIdEvent.showError, params);
    }

    public void reportAuthFinished(@NonNull final com.yandex.passport.internal.authbyqr.TrackId trackId) {
        // Goes through the String overload, so it reports the cancel event.
        reportLoginCancelled(trackId.getValue());
    }
}
