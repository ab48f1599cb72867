/*
 * No-argument callback that logs in the account the user picked from the suggestions, using the
 * RegTrack and account captured when it was built.
 */
package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.arguments.AccountsList.SuggestedAccount;
import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginWithUidAction extends Lambda implements Function0 {
    public final SuggestedAccountsViewModel this$0;
    public final RegTrack $regTrack;
    public final SuggestedAccount $selectedSuggestedAccount;

    public LoginWithUidAction(SuggestedAccountsViewModel viewModel, RegTrack regTrack, SuggestedAccount selectedSuggestedAccount) {
        super(0);
        this.this$0 = viewModel;
        this.$regTrack = regTrack;
        this.$selectedSuggestedAccount = selectedSuggestedAccount;
    }

    @Override
    public Object invoke() {
        authorize();
        return Unit.INSTANCE;
    }

    public final void authorize() {
        // loginAction is read through the accessor at call time. The selected account's uid is
        // passed as it is, while LoginWithTrackAction takes the uid from the track and turns it
        // into a string.
        SuggestedAccountsViewModel.access$getLoginAction$p(this.this$0).authorizeWithUid(this.$regTrack, this.$selectedSuggestedAccount.getUid());
    }
}
