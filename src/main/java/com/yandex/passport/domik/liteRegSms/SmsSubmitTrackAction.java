/*
 * Function0 callback for LiteRegLifecycleHelper that starts lite registration with the SMS
 * fragment's current track through LiteRegSmsViewModel.submitTrack.
 */
package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsSubmitTrackAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final LiteRegSmsFragment fragment;

    public final void execute() {
        LiteRegSmsViewModel liteRegSmsViewModel;
        liteRegSmsViewModel = LiteRegSmsFragment.access$getViewModel$(fragment);
        // The view model and track are both read when execute runs, so the fragment's current
        // values are used.
        LiteTrack currentTrack = LiteRegSmsFragment.access$getTrack$p(fragment);
        // Throws NullPointerException naming currentTrack if the track is null.
        Intrinsics.checkNotNullExpressionValue(currentTrack, "currentTrack");
        liteRegSmsViewModel.submitTrack(currentTrack);
    }

    public SmsSubmitTrackAction(LiteRegSmsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
