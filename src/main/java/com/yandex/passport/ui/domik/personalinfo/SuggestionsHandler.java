/*
 * Handles a finished account-suggestion request for a registration track. It records a
 * suggestionRequested event, then hands the track and suggested accounts to the router. Along with
 * them it passes the neo-phonish registration view model, a callback that authorizes a chosen uid,
 * and a callback that posts a "no auth methods" error. The router decides which of these to use;
 * invoke itself always returns Unit.
 */
package com.yandex.passport.ui.domik.personalinfo;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class SuggestionsHandler implements Function2<RegTrack, AccountsList, Unit> {

    @NonNull
    private final PersonalInfoViewModel viewModel;
    @NonNull
    private final DomikStatefulReporter reporter;
    @NonNull
    private final AuthTrackRouter regRouter;

    SuggestionsHandler(
        @NonNull PersonalInfoViewModel viewModel,
        @NonNull DomikStatefulReporter reporter,
        @NonNull AuthTrackRouter regRouter
    ) {
        this.viewModel = viewModel;
        this.reporter = reporter;
        this.regRouter = regRouter;
    }

    @Override
    public Unit invoke(RegTrack regTrack, AccountsList accountSuggestions) {

        reporter.reportEvent(DomikEvent.suggestionRequested);

        regRouter.routeAccountSuggestions(
            regTrack,
            accountSuggestions,
            viewModel.getNeoPhonishRegistrationViewModel(),
            (track, uid) -> {
                // Authorizing a chosen account goes through the shared RegTrackAuthViewModel, so
                // its success and SMS fallback callbacks apply here too.
                viewModel.getRegTrackAuthViewModel().authorize(track, uid);
                return Unit.INSTANCE;
            },
            () -> {
                // The error is posted to the view model's shared errors stream, the same one the
                // sub view models report into.
                viewModel.getErrorEvents().postValue(new EventError("no auth methods"));
                return Unit.INSTANCE;
            }
        );

        return Unit.INSTANCE;
    }
}
