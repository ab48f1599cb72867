package com.yandex.passport.domik.liteRegPhone;

import com.yandex.passport.domik.router.LiteTrack;

import q.k_2;
import q.n.a.p_2;
import q.n.b.i;
import q.n.b.j_2;

public final class PhoneRegistrationErrorHandler extends j_2 implements p_2 {
    @Override
    public Object invoke(Object track, Object e) {
        onRegistrationError((LiteTrack) track, (Exception) e);
        return k_2.a;
    }

    public final LiteRegPhoneViewModel viewModel;

    /**
     * The track is not used. Only the exception is mapped by errorMapper and posted to the view
     * model's error data.
     */
    public final void onRegistrationError(LiteTrack track, Exception e) {
        i.e(track, "track");
        i.e(e, "e");
        viewModel.getErrorLiveData().postValue((LiteRegPhoneViewModel.access$getErrors(viewModel).mapError(e)));
    }

    public PhoneRegistrationErrorHandler(LiteRegPhoneViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

}
