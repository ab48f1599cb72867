/*
 * Value observer that passes each account loaded by the view model to the activity's
 * onAccountLoaded.
 */
package com.yandex.passport.a.t.authwithtrack;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.theme.ValueObserver;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

public final class ResultObserver<T> implements ValueObserver<MasterAccount> {
    public final SendAuthToTrackActivity activity;

    public ResultObserver(SendAuthToTrackActivity sendAuthToTrackActivity) {
        this.activity = sendAuthToTrackActivity;
    }

    @Override
    public final void onChanged(MasterAccount it) {
        // The account can be null, because AccountLoadTask posts null when no account matches the
        // uid, after it posts its error.
        SendAuthToTrackActivity.onAccountLoaded(this.activity, it);
    }
}
