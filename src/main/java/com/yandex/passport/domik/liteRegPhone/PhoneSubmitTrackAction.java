/*
 * Function0 callback given to LiteRegLifecycleHelper that starts lite registration with the
 * fragment's current track through LiteRegPhoneViewModel.loginWithTrack.
 */
package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.domik.router.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneSubmitTrackAction extends Lambda implements Function0 {
    /**
     * Always returns Unit.INSTANCE; the work happens in execute.
     */
    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final LiteRegPhoneFragment fragment;

    public final void execute() {
        LiteRegPhoneViewModel liteRegPhoneViewModel;
        // The view model and track are read when execute runs, not when the fragment's constructor
        // builds this action, so the values current at that moment are used.
        liteRegPhoneViewModel = LiteRegPhoneFragment.access$getViewModel$(fragment);
        LiteTrack currentTrack = LiteRegPhoneFragment.access$getTrack$p(fragment);
        // Throws NullPointerException naming currentTrack if the fragment has no track.
        Intrinsics.checkNotNullExpressionValue(currentTrack, "currentTrack");
        liteRegPhoneViewModel.loginWithTrack(currentTrack);
    }

    public PhoneSubmitTrackAction(LiteRegPhoneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
