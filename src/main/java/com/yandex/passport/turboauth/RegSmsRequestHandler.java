/*
 * Callback from the auth flow that starts a registration SMS request. It copies the RegTrack with
 * the SMS method set to BY_SMS and the registration origin set to TURBO_AUTH_AUTH, then passes the
 * copy to the view model's registration SMS sender.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.domik.router.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegSmsRequestHandler extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void onRegSmsRequested(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        // The request uses the result of the two with-calls, not the original track; the last
        // argument is false here, where LoginTrackHandler passes true.
        TurboAuthViewModel.access$getRegSender$p(this.viewModel).startSmsRequest(track.withSmsMethod(SmsMethod.BY_SMS).withRegOrigin(RegTrack.RegOrigin.TURBO_AUTH_AUTH), null, false);
    }

    @Override
    public Object invoke(Object obj) {
        onRegSmsRequested((RegTrack) obj);
        return Unit.INSTANCE;
    }

    public RegSmsRequestHandler(TurboAuthViewModel $receiver) {
        super(1);
        this.viewModel = $receiver;
    }
}
