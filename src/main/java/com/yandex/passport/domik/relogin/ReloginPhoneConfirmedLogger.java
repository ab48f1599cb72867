/*
 * Singleton one-argument lambda that ReloginPresenter gives to its SMS request view model as the
 * phone-already-confirmed callback. It ignores the track, logs an error carrying a new Exception
 * so the stack trace points here, and returns Unit.
 */
package com.yandex.passport.domik.relogin;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloginPhoneConfirmedLogger extends Lambda implements Function1 {

    public static final ReloginPhoneConfirmedLogger INSTANCE = new ReloginPhoneConfirmedLogger();

    @Override
    public Object invoke(Object p1) {
        log((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public ReloginPhoneConfirmedLogger() {
        super(1);
    }

    public final void log(AuthTrack track) {
        Logger.error(new Exception("phone already confirmed in relogin"));
    }
}
