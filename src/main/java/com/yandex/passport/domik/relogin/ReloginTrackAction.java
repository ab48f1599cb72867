/*
 * One-argument lambda that ReloginPresenter hands to AuthTrackRouter. Given a track, it starts an
 * SMS request on the presenter's phone confirmation view model, passing null and true as the other
 * two arguments, and returns Unit.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloginTrackAction extends Lambda implements Function1 {

    private final ReloginPresenter presenter;

    @Override
    public Object invoke(Object p1) {
        postTrack((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public ReloginTrackAction(ReloginPresenter reloginPresenter) {
        super(1);
        this.presenter = reloginPresenter;
    }

    public final void postTrack(AuthTrack track) {
        presenter.getPhoneConfirmController().startSmsRequest(track, null, true);
    }
}
