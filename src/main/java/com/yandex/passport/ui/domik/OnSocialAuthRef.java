/*
 * Callback given to registrationProcessor, bound to an AuthViewModel, that starts social auth
 * through startRegistration.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnSocialAuthRef extends FunctionReferenceImpl implements Function1 {
  public final void handle(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "p1");
    // startRegistration throws if the track has no enabled method carrying a social configuration.
    AuthViewModel.access$forwardStartRegistration((AuthViewModel)this.receiver, authTrack);
  }

  @Override
  public Object invoke(Object authTrack) {
    handle((AuthTrack)authTrack);
    return Unit.INSTANCE;
  }

  public OnSocialAuthRef(AuthViewModel authViewModel) {
    super(1, authViewModel, AuthViewModel.class, "onSocialAuth", "onSocialAuth(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
  }
}
