package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.domik.router.LiteTrack;

import q.k_2;
import q.n.a.a_2;
import q.n.b.i;
import q.n.b.j_2;

public final class SmsSubmitTrackAction extends j_2 implements a_2 {
    @Override
    public Object invoke() {
        execute();
        return k_2.a;
    }

    public final LiteRegSmsFragment fragment;

    /**
     * Passes the fragment's current track to submitTrack, which starts registration through the
     * view model's loginProcessor.
     */
    public final void execute() {
        LiteRegSmsViewModel liteRegSmsViewModel;
        liteRegSmsViewModel = LiteRegSmsFragment.access$getViewModel$(fragment);
        LiteTrack currentTrack = LiteRegSmsFragment.access$getTrack$p(fragment);
        i.d(currentTrack, "currentTrack");
        liteRegSmsViewModel.submitTrack(currentTrack);
    }

    public SmsSubmitTrackAction(LiteRegSmsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
