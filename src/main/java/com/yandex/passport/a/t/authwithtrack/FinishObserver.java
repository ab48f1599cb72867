/*
 * Value observer that closes the send-auth-to-track activity when it is notified.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.theme.ValueObserver;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

public final class FinishObserver<T> implements ValueObserver {
    public final SendAuthToTrackActivity activity;

    public FinishObserver(SendAuthToTrackActivity sendAuthToTrackActivity) {
        this.activity = sendAuthToTrackActivity;
    }

    public final void finishActivity(boolean value) {
        this.activity.finish();
    }

    @Override
    public void onChanged(Object obj) {
        // The value is cast and unboxed, so it must be a non-null Boolean.
        finishActivity((Boolean) obj);
    }
}
