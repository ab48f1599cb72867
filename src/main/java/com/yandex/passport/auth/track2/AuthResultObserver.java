/*
 * Reacts to the account signed in by track on the activity. It first reports that auth started for
 * the track. If LoginModeUtils.isSmsAuthRequired holds for the activity's login properties,
 * experiments and this account, the account goes to registration. Otherwise the activity finishes
 * with the account's uid.
 */
package com.yandex.passport.auth.track2;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;
import com.yandex.passport.a.t.i.registration.LoginModeUtils;
import com.yandex.passport.theme.ValueObserver;

public final class AuthResultObserver<T> implements ValueObserver<MasterAccount> {
    public final AuthByTrackActivity activity;

    public AuthResultObserver(AuthByTrackActivity authByTrackActivity) {
        this.activity = authByTrackActivity;
    }

    @Override
    public final void onChanged(MasterAccount masterAccount) {
        AuthByTrackActivity.getReporter(this.activity).reportAuthStarted(AuthByTrackActivity.getTrackId(this.activity));
        if (LoginModeUtils.isSmsAuthRequired(AuthByTrackActivity.getLoginProperties(this.activity), AuthByTrackActivity.getExperimentsSchema(this.activity), masterAccount)) {
            AuthByTrackActivity.startRegistrationFor(this.activity, masterAccount);
        } else {
            AuthByTrackActivity.finishWithResult(this.activity, masterAccount.getUid());
        }
    }
}
