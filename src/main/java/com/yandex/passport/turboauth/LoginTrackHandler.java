/*
 * Callback given to the auth flow that starts an SMS request on the view model's auth SMS sender
 * for a track that can log in.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.domik.router.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginTrackHandler extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void onCanLogin(AuthTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        // Passes null and true as the remaining arguments, where RegSmsRequestHandler passes null
        // and false.
        TurboAuthViewModel.access$getAuthSender$p(this.viewModel).startSmsRequest(track, null, true);
    }

    @Override
    public Object invoke(Object obj) {
        onCanLogin((AuthTrack) obj);
        return Unit.INSTANCE;
    }

    public LoginTrackHandler(TurboAuthViewModel $receiver) {
        super(1);
        this.viewModel = $receiver;
    }
}
