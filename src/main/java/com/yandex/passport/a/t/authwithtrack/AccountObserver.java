/*
 * Observer of error events for the send-auth-to-track screen: an authorization-required error
 * starts a fresh account load for the activity's uid, and any other error goes to the activity's
 * error handling.
 */
package com.yandex.passport.a.t.authwithtrack;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

import java.util.Objects;

/**
 * При ошибке авторизации заново загружает аккаунт, иначе передаёт ошибку активити.
 */
public final class AccountObserver<T> implements Observer<EventError> {
    public final SendAuthToTrackActivity activity;

    public AccountObserver(SendAuthToTrackActivity sendAuthToTrackActivity) {
        this.activity = sendAuthToTrackActivity;
    }

    @Override
    public final void onChanged(EventError eventError) {
        // Null events are ignored.
        if (eventError == null) {
            return;
        }
        if (eventError.getException() instanceof AuthorizationRequiredException) {
            SendAuthToTrackActivity activity = this.activity;
            Uid uid = SendAuthToTrackActivity.getUid(activity);
            // Throws NullPointerException if the activity holds no uid here, so the uid must be
            // set before such an error can arrive.
            Objects.requireNonNull(uid);
            SendAuthToTrackActivity.loadAccount(activity, uid);
            return;
        }
        SendAuthToTrackActivity.handleError(this.activity, eventError);
    }
}
