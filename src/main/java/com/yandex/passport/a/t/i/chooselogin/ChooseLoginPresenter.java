/*
 * Holds the login-choice logic. It owns a login validator built from the client chooser and
 * exposes it to the fragment through LoginValidationProvider. When a login is chosen, it logs
 * loginChosen and posts the track to the router.
 */
package com.yandex.passport.a.t.i.chooselogin;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class ChooseLoginPresenter extends BaseDomikViewModel implements BaseLoginFragment.LoginValidationProvider {
    public final LoginValidationViewModel chooser;
    public final AuthTrackRouter regRouter;
    public final DomikStatefulReporter statefulReporter;

    @Override
    public LoginValidationViewModel getLoginValidator() {
        return this.chooser;
    }

    public ChooseLoginPresenter(ClientChooser clientChooser, AuthTrackRouter authTrackRouter, DomikStatefulReporter domikStatefulReporter) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(authTrackRouter, "regRouter");
        Intrinsics.checkNotNullParameter(domikStatefulReporter, "statefulReporter");
        this.regRouter = authTrackRouter;
        this.statefulReporter = domikStatefulReporter;
        // The validator goes through addCanceller, and the value it returns is what the field
        // holds and getLoginValidator hands out.
        this.chooser = addCanceller(new LoginValidationViewModel(clientChooser));
    }

    public final void chooseLogin(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        // Reporting comes first, so the event is recorded before the router receives the track.
        this.statefulReporter.reportEvent(DomikEvent.loginChosen);
        this.regRouter.postTrack(regTrack);
    }
}
