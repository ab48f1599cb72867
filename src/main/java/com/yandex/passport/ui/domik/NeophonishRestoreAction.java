/*
 * Lambda given to registrationProcessor. It asks the view model's neophonishSender for an SMS code
 * on a registration track, with the same null and false arguments as restorePasswordBySms.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NeophonishRestoreAction extends Lambda implements Function1 {
  public final AuthViewModel viewModel;

  public final void handle(RegTrack regTrack) {
    Intrinsics.checkNotNullParameter(regTrack, "track");
    AuthViewModel.getNeophonishSender(this.viewModel).startSmsRequest(regTrack, null, false);
  }

  public NeophonishRestoreAction(AuthViewModel authViewModel) {
    // Arity 1, matching the single track that Function1 delivers.
    super(1);
    this.viewModel = authViewModel;
  }

  @Override
  public Object invoke(Object track) {
    handle((RegTrack)track);
    return Unit.INSTANCE;
  }
}
