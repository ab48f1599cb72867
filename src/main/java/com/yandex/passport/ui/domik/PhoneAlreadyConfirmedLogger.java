/*
 * Singleton one-argument Kotlin function: whatever track it gets, it logs a new exception saying
 * the phone was already confirmed on the identifier step, then returns Unit.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class PhoneAlreadyConfirmedLogger extends Lambda<Unit> implements Function1<AuthTrack, Unit> {
    public static final PhoneAlreadyConfirmedLogger INSTANCE = new PhoneAlreadyConfirmedLogger();

    public PhoneAlreadyConfirmedLogger() {
        super(1);
    }

    public final void logPhoneAlreadyConfirmed(@NotNull AuthTrack it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The track is only null-checked, and none of its data goes into the log.
        Logger.logException(new Exception("phone already confirmed in identifier"));
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AuthTrack authTrack) {
        logPhoneAlreadyConfirmed(authTrack);
        return Unit.INSTANCE;
    }
}
