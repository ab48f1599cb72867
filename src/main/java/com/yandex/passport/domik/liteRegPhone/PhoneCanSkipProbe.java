/*
 * Function0 callback that tells LiteRegLifecycleHelper whether the phone step can be skipped,
 * asking the fragment's current track on every call.
 */
package com.yandex.passport.domik.liteRegPhone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneCanSkipProbe extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // The boolean is autoboxed to Boolean to fit the Object return of Function0.
        return canSkip();
    }

    public final LiteRegPhoneFragment fragment;

    public final boolean canSkip() {
        return LiteRegPhoneFragment.access$getTrack$p(fragment).isSkippable();
    }

    public PhoneCanSkipProbe(LiteRegPhoneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
