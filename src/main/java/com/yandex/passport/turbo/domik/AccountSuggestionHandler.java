/*
 * Callback that receives a registration track and a list of suggested accounts, built for
 * TurboAuthViewModel's suggestion process. It logs that suggestions were requested. It then hands
 * the track and list to the view model's registration router, together with the registration
 * process, an authorize callback bound to the phonish auth process and a handler for the
 * no-auth-methods case.
 */
package com.yandex.passport.turbo.domik;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountSuggestionHandler extends Lambda implements Function2 {
    public final TurboAuthViewModel viewModel;

    public final void handleAccountSuggestions(RegTrack regTrack, AccountsList accountSuggestions) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(accountSuggestions, "accountSuggestions");
        TurboAuthViewModel.getStatefulReporter(this.viewModel).reportEvent(DomikEvent.suggestionRequested);
        // The processes are read through the view model's static getters only when this runs, not
        // when the handler is built, so they must already be set in the view model's constructor.
        TurboAuthViewModel.getRegRouter(this.viewModel).routeAccountSuggestions(regTrack, accountSuggestions, TurboAuthViewModel.getRegistrationProcess(this.viewModel), new AuthorizeReference(TurboAuthViewModel.getPhonishAuthProcess(this.viewModel)), new NoAuthMethodsHandler(this), false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handleAccountSuggestions((RegTrack) obj, (AccountsList) obj2);
        return Unit.INSTANCE;
    }

    public AccountSuggestionHandler(TurboAuthViewModel turboAuthViewModel) {
        super(2);
        this.viewModel = turboAuthViewModel;
    }
}
