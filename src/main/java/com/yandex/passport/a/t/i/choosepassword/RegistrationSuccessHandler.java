/*
 * Handles a successful registration from the password screen. It logs regSuccess, then asks the
 * router to finish registration with the registered track and result. It reaches the presenter's
 * reporter and router through static accessors.
 */
package com.yandex.passport.a.t.i.choosepassword;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.BaseRegistrationViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.RegTrack;

public final class RegistrationSuccessHandler implements BaseRegistrationViewModel.RegistrationCallback {
    public final ChoosePasswordPresenter presenter;

    public RegistrationSuccessHandler(ChoosePasswordPresenter choosePasswordPresenter) {
        this.presenter = choosePasswordPresenter;
    }

    @Override
    public final void onRegistered(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        ChoosePasswordPresenter.getStatefulReporter(this.presenter).reportEvent(DomikEvent.regSuccess);
        // Logging comes first, so the success event is recorded before the router receives the
        // result.
        ChoosePasswordPresenter.getDomikRouter(this.presenter).finishRegistration(regTrack, domikResult);
    }
}
