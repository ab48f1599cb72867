package com.yandex.passport.domik.liteRegSms;

import q.n.a.a_2;
import q.n.b.j_2;

public final class SmsCanSkipProbe extends j_2 implements a_2 {
    @Override
    public Object invoke() {
        return canSkip();
    }

    public final LiteRegSmsFragment fragment;

    /**
     * Reads the track on every call, so the answer follows the fragment's current track.
     */
    public final boolean canSkip() {
        return LiteRegSmsFragment.access$getTrack$p(fragment).isSkippable();
    }

    public SmsCanSkipProbe(LiteRegSmsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
