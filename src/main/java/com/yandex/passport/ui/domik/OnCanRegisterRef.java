/*
 * Callback given to registrationProcessor, bound to an AuthViewModel. Its only effect is posting
 * the track to authTrackLiveData through access$postAuthTrack.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnCanRegisterRef extends FunctionReferenceImpl implements Function1 {
  public final void handle(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "p1");
    AuthViewModel.access$postAuthTrack((AuthViewModel)this.receiver, authTrack);
  }

  @Override
  public Object invoke(Object authTrack) {
    handle((AuthTrack)authTrack);
    return Unit.INSTANCE;
  }

  public OnCanRegisterRef(AuthViewModel authViewModel) {
    // Only the arity and the bound view model affect the call; the name and signature strings are
    // descriptive.
    super(1, authViewModel, AuthViewModel.class, "onCanRegister", "onCanRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
  }
}
