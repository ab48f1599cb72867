package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback that starts an SMS request for the given track through the view model's
 * suggestions action.
 */
public final class SuggestAccountsRegTrackAction extends Lambda implements Function1 {

    public final SuggestedAccountsViewModel viewModel;

    public final void requestSms(RegTrack registrationTrack) {
        GenericSmsRequestViewModel.startSmsRequest$default(SuggestedAccountsViewModel.access$getSuggestionsAction$p(this.viewModel), registrationTrack, null, false, 4, null);
    }

    @Override
    public Object invoke(Object regTrack) {
        // The argument must be a RegTrack, or the cast throws ClassCastException.
        requestSms((RegTrack) regTrack);
        return Unit.INSTANCE;
    }

    public SuggestAccountsRegTrackAction(SuggestedAccountsViewModel suggestedAccountsViewModel) {
        super(1);
        this.viewModel = suggestedAccountsViewModel;
    }
}
