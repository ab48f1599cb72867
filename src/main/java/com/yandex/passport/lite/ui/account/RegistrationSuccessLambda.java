/*
 * Two-argument function that handles a finished registration for the captured LiteRegViewModel. It
 * reports regSuccess through the view model's reporter and then passes the track and result to the
 * view model's lite registration router.
 */
package com.yandex.passport.lite.ui.account;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegistrationSuccessLambda
extends Lambda
implements Function2 {
    public final LiteRegViewModel $viewModel;

    public RegistrationSuccessLambda(LiteRegViewModel liteRegViewModel) {
        super(2);
        this.$viewModel = liteRegViewModel;
    }

    public final void onRegistrationSuccess(LiteTrack liteTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        // The event is reported first, so it is recorded even if the router's handling moves to
        // another screen.
        LiteRegViewModel.getStatefulReporter(this.$viewModel).reportEvent(DomikEvent.regSuccess);
        LiteRegViewModel.getLiteRegRouter(this.$viewModel).handleRegistrationSuccess(liteTrack, domikResult);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Arguments of other types fail here with ClassCastException.
        this.onRegistrationSuccess((LiteTrack) object, (DomikResult) object2);
        return Unit.INSTANCE;
    }
}
