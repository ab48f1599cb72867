/*
 * Reports that auth finished for the activity's track id, then finishes the activity, each time
 * the finish event fires.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;
import com.yandex.passport.theme.ValueObserver;

public final class FinishObserver<T> implements ValueObserver {
    public final AuthByTrackActivity activity;

    public FinishObserver(AuthByTrackActivity authByTrackActivity) {
        this.activity = authByTrackActivity;
    }

    public final void handleFinish(boolean z) {
        AuthByTrackActivity.getReporter(this.activity).reportAuthFinished(AuthByTrackActivity.getTrackId(this.activity));
        this.activity.finish();
    }

    @Override
    public void onChanged(Object obj) {
        // The value is unboxed as a Boolean, so a null or non-Boolean value throws before anything
        // is reported.
        handleFinish(((Boolean) obj).booleanValue());
    }
}
