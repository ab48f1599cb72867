package com.yandex.passport.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;

import java.util.HashMap;
import java.util.Map;


/**
 * Reports what happens to the accounts and the library's calls as analytics events.
 */
public class EventReporter {

    @NonNull
    public final AnalyticsTracker analyticsTracker;

    public EventReporter(@NonNull final AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void reportError(@NonNull final String error) {
        final Map<String, String> params = new HashMap<>();
        params.put("error", error);
        analyticsTracker.trackEvent(AnalyticsEvents.errorEvent, params);
    }

    public void reportError(@NonNull final Throwable throwable) {
        reportError(String.valueOf(throwable));
    }

    public void reportRemoveAccount(@NonNull final MasterAccount masterAccount) {
        analyticsTracker.trackEvent(AnalyticsEvents.CarouselEvent.deleteAccount, uidParams(masterAccount.getUid()));
    }

    /**
     * A failed request is reported with its error.
     */
    public void reportAuthUrl(@NonNull final Uid uid, @NonNull final Map<String, String> analyticsParams,
                              @Nullable final Exception error) {
        final Map<String, String> params = uidParams(uid);
        params.putAll(analyticsParams);
        if (error != null) {
            params.put("error", String.valueOf(error));
        }
        analyticsTracker.trackEvent(AnalyticsEvents.CoreEvent.authUrlRequest, params);
    }

    @NonNull
    private static Map<String, String> uidParams(@NonNull final Uid uid) {
        final Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid.getValue()));
        return params;
    }
}
