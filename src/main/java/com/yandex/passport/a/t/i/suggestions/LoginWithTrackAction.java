/*
 * Callback that, given a RegTrack, logs in by the uid carried inside that track through the view
 * model's RegTrackAuthViewModel.
 */
package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.auth.track.RegTrackAuthViewModel;
import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginWithTrackAction extends Lambda implements Function1 {
    public final SuggestedAccountsViewModel this$0;

    public LoginWithTrackAction(SuggestedAccountsViewModel vm) {
        super(1);
        this.this$0 = vm;
    }

    @Override
    public Object invoke(Object obj) {
        loginWithTrack((RegTrack) obj);
        return Unit.INSTANCE;
    }

    public final void loginWithTrack(RegTrack it) {
        RegTrackAuthViewModel loginAction = SuggestedAccountsViewModel.access$getLoginAction$p(this.this$0);
        // The uid's value becomes text, so a value of 42 gives "42". A track with no uid gives
        // null, and the check below throws NullPointerException before any authorization starts.
        String s = it.getUid() != null ? String.valueOf(it.getUid().getValue()) : null;
        if (s == null) {
            throw new NullPointerException();
        }
        loginAction.authorizeWithUid(it, s);
    }
}
