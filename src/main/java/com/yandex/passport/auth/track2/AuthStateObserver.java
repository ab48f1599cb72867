/*
 * Reacts to a sign-in-by-track error on the activity. The error is first reported together with
 * the track id, then shown through showRegistrationErrorFor.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;
import com.yandex.passport.theme.ValueObserver;

public final class AuthStateObserver<T> implements ValueObserver<EventError> {
    public final AuthByTrackActivity activity;

    public AuthStateObserver(AuthByTrackActivity authByTrackActivity) {
        this.activity = authByTrackActivity;
    }

    @Override
    public final void onChanged(EventError eventError) {
        AuthByTrackActivity.getReporter(this.activity).reportError(AuthByTrackActivity.getTrackId(this.activity), eventError);
        AuthByTrackActivity.showRegistrationErrorFor(this.activity, eventError);
    }
}
