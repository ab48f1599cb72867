/*
 * Lambda given to registrationProcessor that signs in with the password on the track. It uses the
 * same passwordLoginProcessor that authorize uses when a password is present.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordLoginAction extends Lambda implements Function1 {
  public final AuthViewModel viewModel;

  public final void handle(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "track");
    AuthViewModel.getPasswordLoginProcessor(this.viewModel).authorize(authTrack);
  }

  public PasswordLoginAction(AuthViewModel authViewModel) {
    super(1);
    this.viewModel = authViewModel;
  }

  @Override
  public Object invoke(Object track) {
    handle((AuthTrack)track);
    return Unit.INSTANCE;
  }
}
