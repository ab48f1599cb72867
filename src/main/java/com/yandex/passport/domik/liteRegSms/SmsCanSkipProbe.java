/*
 * Function0 callback for LiteRegLifecycleHelper that says whether the SMS step can be skipped,
 * asking the fragment's current track on each call.
 */
package com.yandex.passport.domik.liteRegSms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SmsCanSkipProbe extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // The boolean is autoboxed to Boolean to fit Function0.
        return canSkip();
    }

    public final LiteRegSmsFragment fragment;

    public final boolean canSkip() {
        return LiteRegSmsFragment.access$getTrack$p(fragment).isSkippable();
    }

    public SmsCanSkipProbe(LiteRegSmsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
