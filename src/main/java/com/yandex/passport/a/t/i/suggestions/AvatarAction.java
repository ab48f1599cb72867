/*
 * Callback of one RegTrack argument that turns the suggested-accounts flow into authorization for
 * the picked account. It draws on three sources: the track passed at call time gives the
 * properties, the captured account gives the login and avatar URL, and the captured regTrack gives
 * the phone number. All of it goes to the identifier view model's registration processor.
 */
package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.arguments.AccountsList.SuggestedAccount;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvatarAction extends Lambda implements Function1 {
    public final SuggestedAccountsViewModel this$0;
    public final SuggestedAccount $selectedSuggestedAccount;
    public final RegTrack $regTrack;

    public AvatarAction(SuggestedAccountsViewModel viewModel, SuggestedAccount selectedSuggestedAccount, RegTrack regTrack) {
        super(1);
        this.this$0 = viewModel;
        this.$selectedSuggestedAccount = selectedSuggestedAccount;
        this.$regTrack = regTrack;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a RegTrack fails here with ClassCastException; Unit is returned
        // because the Function1 contract needs a value.
        showAvatar((RegTrack) obj);
        return Unit.INSTANCE;
    }

    public final void showAvatar(RegTrack it) {
        SuggestedAccountsViewModel.access$getIdentifierViewModel$p(this.this$0).registrationProcessor
                .startAuthorization(AuthTrack.withLogin$default(AuthTrack.Companion.create(it.getProperties()), this.$selectedSuggestedAccount.getLogin(), false, 2, null)
                .withAvatarUrl(this.$selectedSuggestedAccount.getAvatarUrl()), this.$regTrack.getPhoneNumber());
    }
}
