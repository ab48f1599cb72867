/*
 * Success callback of neophonishSender, bound to an AuthViewModel. The registration track and the
 * PhoneConfirmationResult must both be non-null. They reach onLiteSmsSendingSuccess, which reports
 * smsSendingSuccess and posts to regRouter with false.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SmsCodeRegSuccessRef extends FunctionReferenceImpl implements Function2 {
  public final void handle(RegTrack track, PhoneConfirmationResult result) {
    Intrinsics.checkNotNullParameter(track, "p1");
    Intrinsics.checkNotNullParameter(result, "p2");
    AuthViewModel.access$forwardLiteSmsSendingSuccess((AuthViewModel)this.receiver, track, result);
  }

  @Override
  public Object invoke(Object track, Object result) {
    // Casts the untyped arguments, so either cast can fail with a ClassCastException before the
    // null checks in handle.
    handle((RegTrack)track, (PhoneConfirmationResult)result);
    return Unit.INSTANCE;
  }

  public SmsCodeRegSuccessRef(AuthViewModel authViewModel) {
    super(2, authViewModel, AuthViewModel.class, "processSmsCodeSendingRegSuccess", "processSmsCodeSendingRegSuccess(Lcom/yandex/passport/internal/ui/domik/RegTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V", 0);
  }
}
