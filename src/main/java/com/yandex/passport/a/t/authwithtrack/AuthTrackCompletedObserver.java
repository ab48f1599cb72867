/*
 * Observer of the view model's finished event; it completes the result handler before setting the
 * result and finishing.
 */
package com.yandex.passport.a.t.authwithtrack;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

/**
 * Закрывает активити с успешным результатом после отправки авторизации.
 */
public final class AuthTrackCompletedObserver<T> implements Observer<Boolean> {
    public final SendAuthToTrackActivity activity;

    public AuthTrackCompletedObserver(SendAuthToTrackActivity sendAuthToTrackActivity) {
        this.activity = sendAuthToTrackActivity;
    }

    @Override
    public final void onChanged(Boolean bool) {
        this.activity.resultHandler.complete();
        // -1 is Activity.RESULT_OK, the code the caller receives when the activity finishes on the
        // next line.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
