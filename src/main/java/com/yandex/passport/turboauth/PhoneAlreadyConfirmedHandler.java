/*
 * Stateless callback used as the auth SMS sender's phone-confirmed handler: it only logs an error
 * and leaves the flow and the UI unchanged.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneAlreadyConfirmedHandler extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the handler holds no state and the view model passes
     * this instance directly.
     */
    public static final PhoneAlreadyConfirmedHandler INSTANCE = new PhoneAlreadyConfirmedHandler();

    public final void onPhoneAlreadyConfirmed(AuthTrack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Logger.error(new Exception("phone already confirmed in turboauth"));
    }

    @Override
    public Object invoke(Object obj) {
        onPhoneAlreadyConfirmed((AuthTrack) obj);
        return Unit.INSTANCE;
    }

    public PhoneAlreadyConfirmedHandler() {
        super(1);
    }
}
