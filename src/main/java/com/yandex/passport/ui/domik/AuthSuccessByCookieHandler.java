/*
 * Handles a sign-in by cookie as a two-argument Kotlin function. It turns on the loading indicator
 * and records the cookie-success analytics event. It then asks the domik router to finish the auth
 * track with a result built from the signed-in account.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class AuthSuccessByCookieHandler extends Lambda<Unit> implements Function2<AuthTrack, MasterAccount, Unit> {
    public final AuthViewModel viewModel;

    public AuthSuccessByCookieHandler(AuthViewModel authViewModel) {
        // Arity 2 matches Function2, whose arguments are the track and the master account.
        super(2);
        this.viewModel = authViewModel;
    }

    public final void onAuthSuccessByCookie(@NotNull AuthTrack track, @NotNull MasterAccount account) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(account, "masterAccount");
        // Loading is switched on before the router is called, so progress shows while the track is
        // being finished.
        viewModel.getLoadingLiveData().postValue(Boolean.TRUE);
        viewModel.getStatefulReporter().reportEvent(DomikEvent.authSuccessByCookie);
        // The result is built with PASSWORD as its login action and the given account; the last
        // argument, false, is passed to finishAuthTrack as it stands.
        AuthViewModel.getDomikRouter(viewModel).finishAuthTrack(track, DomikResult.Companion.create(account, null, PassportLoginAction.PASSWORD, null, 8, null), false);
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(AuthTrack authTrack, MasterAccount masterAccount) {
        onAuthSuccessByCookie(authTrack, masterAccount);
        return Unit.INSTANCE;
    }
}
