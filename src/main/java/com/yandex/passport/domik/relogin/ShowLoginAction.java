/*
 * One-argument lambda that takes a RegTrack, not an AuthTrack, and opens that registration track
 * on the presenter's DomikRouter with false as the second argument. ReloginPresenter hands it to
 * AuthTrackRouter, and it returns Unit.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLoginAction extends Lambda implements Function1 {

    private final ReloginPresenter presenter;

    @Override
    public Object invoke(Object p1) {
        showLogin((RegTrack) p1);
        return Unit.INSTANCE;
    }

    public ShowLoginAction(ReloginPresenter reloginPresenter) {
        super(1);
        this.presenter = reloginPresenter;
    }

    public final void showLogin(RegTrack track) {
        presenter.getDomikRouter().showRegistrationTrack(track, false);
    }
}
