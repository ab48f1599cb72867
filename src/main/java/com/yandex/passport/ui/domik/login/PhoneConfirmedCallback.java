/*
 * Kotlin function reference bound to a PhoneConfirmationPresenter: invoking it with a BaseTrack
 * calls that presenter's onPhoneConfirmed and returns Unit. The constructor hands arity 1, the
 * presenter as receiver and the method's name and signature to FunctionReference, which stores the
 * receiver used by dispatchPhoneConfirmed.
 */
package com.yandex.passport.ui.domik.login;

import com.yandex.passport.domik.router.BaseTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneConfirmedCallback extends FunctionReference implements Function1 {
    public final void dispatchPhoneConfirmed(BaseTrack baseTrack) {
        Intrinsics.checkNotNullParameter(baseTrack, "p1");
        ((PhoneConfirmationPresenter) this.receiver).onPhoneConfirmed(baseTrack);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        dispatchPhoneConfirmed((BaseTrack) obj);
        return Unit.INSTANCE;
    }

    public PhoneConfirmedCallback(PhoneConfirmationPresenter phoneConfirmationPresenter) {
        super(1, phoneConfirmationPresenter, PhoneConfirmationPresenter.class, "onPhoneConfirmed", "onPhoneConfirmed(Lcom/yandex/passport/internal/ui/domik/BaseTrack;)V", 0);
    }
}
