/*
 * Lambda given to registrationProcessor that requests a sign-in SMS code for the track through
 * authSmsSender. It passes the same null and true arguments as AuthViewModel.sendSmsCode.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendSmsCodeAction extends Lambda implements Function1 {
  public final AuthViewModel viewModel;

  public final void handle(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "track");
    AuthViewModel.getAuthSmsSender(this.viewModel).startSmsRequest(authTrack, null, true);
  }

  public SendSmsCodeAction(AuthViewModel authViewModel) {
    // Arity 1; the view model is kept for the callback's lifetime.
    super(1);
    this.viewModel = authViewModel;
  }

  @Override
  public Object invoke(Object track) {
    handle((AuthTrack)track);
    return Unit.INSTANCE;
  }
}
