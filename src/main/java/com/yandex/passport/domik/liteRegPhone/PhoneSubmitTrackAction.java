package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.domik.router.LiteTrack;

import q.k_2;
import q.n.a.a_2;
import q.n.b.i;
import q.n.b.j_2;

/**
 * Submit action for the phone step: starts registration with the fragment's current track through
 * its view model.
 */
public final class PhoneSubmitTrackAction extends j_2 implements a_2 {
    /**
     * Always returns k_2.a; the work happens in execute.
     */
    @Override
    public Object invoke() {
        execute();
        return k_2.a;
    }

    public final LiteRegPhoneFragment fragment;

    public final void execute() {
        LiteRegPhoneViewModel liteRegPhoneViewModel;
        liteRegPhoneViewModel = LiteRegPhoneFragment.access$getViewModel$(fragment);
        LiteTrack currentTrack = LiteRegPhoneFragment.access$getTrack$p(fragment);
        i.d(currentTrack, "currentTrack");
        liteRegPhoneViewModel.loginWithTrack(currentTrack);
    }

    public PhoneSubmitTrackAction(LiteRegPhoneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
