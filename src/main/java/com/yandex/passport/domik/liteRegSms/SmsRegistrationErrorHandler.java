package com.yandex.passport.domik.liteRegSms;

import com.yandex.passport.domik.router.LiteTrack;

import q.k_2;
import q.n.a.p_2;
import q.n.b.i;
import q.n.b.j_2;

public final class SmsRegistrationErrorHandler extends j_2 implements p_2 {

    @Override
    public Object invoke(Object track, Object e) {
        onRegistrationError((LiteTrack) track, (Exception) e);
        return k_2.a;
    }

    public final LiteRegSmsViewModel viewModel;

    /**
     * The track is ignored. Only the exception is mapped by errorMapper and posted to the view
     * model's error data.
     */
    public final void onRegistrationError(LiteTrack track, Exception e) {
        i.e(track, "<anonymous parameter 0>");
        i.e(e, "e");
        viewModel.getErrorLiveData().postValue(LiteRegSmsViewModel.getErrors(viewModel).mapError(e));
    }

    public SmsRegistrationErrorHandler(LiteRegSmsViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }
}
