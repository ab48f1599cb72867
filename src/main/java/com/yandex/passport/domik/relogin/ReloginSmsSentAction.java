/*
 * Two-argument lambda bound to a ReloginPresenter and used as the code-sent callback of its SMS
 * request view model. It reports smsSendingSuccess through the presenter's stateful reporter. It
 * then opens the SMS code screen on the auth router with the track, the confirmation result and
 * false, and returns Unit.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReloginSmsSentAction extends Lambda implements Function2 {

    private final ReloginPresenter presenter;

    @Override
    public Object invoke(Object p1, Object p2) {
        onSmsSent((AuthTrack) p1, (PhoneConfirmationResult) p2);
        return Unit.INSTANCE;
    }

    public ReloginSmsSentAction(ReloginPresenter reloginPresenter) {
        super(2);
        this.presenter = reloginPresenter;
    }

    public final void onSmsSent(AuthTrack track, PhoneConfirmationResult result) {
        presenter.getStatefulReporter().reportReloginEvent(DomikEvent.smsSendingSuccess);
        presenter.getAuthRouter().showSmsCode(track, result, false);
    }
}
