package com.yandex.passport.internal.social;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.EventReporter;

/**
 * The sign-in dialogs of Google Play services.
 */
public class GooglePlaySocialHelper extends SocialHelper {

    @NonNull
    public final EventReporter eventReporter;

    public GooglePlaySocialHelper(@NonNull final EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }
}
