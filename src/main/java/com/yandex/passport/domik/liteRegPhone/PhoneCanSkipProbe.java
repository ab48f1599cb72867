package com.yandex.passport.domik.liteRegPhone;

import q.n.a.a_2;
import q.n.b.j_2;

/**
 * Reads the track on every call, so the answer follows whichever track the fragment holds at that
 * moment.
 */
public final class PhoneCanSkipProbe extends j_2 implements a_2 {
    @Override
    public Object invoke() {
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
