package com.yandex.passport.a.t.i.suggestions;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument success callback. It records the success event, then routes the track and the
 * result.
 */
public final class SuggestAccountsSuccessAction extends Lambda implements Function2 {

    public final SuggestedAccountsViewModel viewModel;

    public final void onSuccess(RegTrack registrationTrack, DomikResult domikResult) {
        SuggestedAccountsViewModel.access$getReporter$p(this.viewModel).reportEvent(DomikEvent.successNeoPhonishAuth);
        SuggestedAccountsViewModel.access$getDomikRouter$p(this.viewModel).finishRegistrationTrack(registrationTrack, domikResult);
    }

    @Override
    public Object invoke(Object regTrack, Object domikResult) {
        // Arguments arrive as Object and must be a RegTrack and a DomikResult in that order, or
        // the cast throws ClassCastException.
        onSuccess((RegTrack) regTrack, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public SuggestAccountsSuccessAction(SuggestedAccountsViewModel suggestedAccountsViewModel) {
        super(2);
        this.viewModel = suggestedAccountsViewModel;
    }
}
