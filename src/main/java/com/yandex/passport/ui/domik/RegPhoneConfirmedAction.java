/*
 * Second callback of neophonishSender. For a registration track it records
 * registrationPhoneConfirmed, then posts the track to regRouter instead of going through the
 * SMS-sent path.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.RegTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegPhoneConfirmedAction extends Lambda implements Function1 {
  public final AuthViewModel viewModel;

  public final void handle(RegTrack regTrack) {
    Intrinsics.checkNotNullParameter(regTrack, "it");
    // The event is reported before routing, so it is recorded even if postTrackResult throws.
    this.viewModel.getStatefulReporter().reportEvent(DomikEvent.registrationPhoneConfirmed);
    AuthTrackRouter.postTrackResult(AuthViewModel.getRegRouter(this.viewModel), regTrack, false, 2, null);
  }

  public RegPhoneConfirmedAction(AuthViewModel authViewModel) {
    super(1);
    this.viewModel = authViewModel;
  }

  @Override
  public Object invoke(Object track) {
    handle((RegTrack)track);
    return Unit.INSTANCE;
  }
}
