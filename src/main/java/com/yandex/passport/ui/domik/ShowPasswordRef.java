/*
 * Callback given to registrationProcessor, bound to an AuthViewModel. It opens the password screen
 * through showPassword, which reports the password event and then stops loading.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowPasswordRef extends FunctionReferenceImpl implements Function1 {
  public final void handle(AuthTrack authTrack) {
    Intrinsics.checkNotNullParameter(authTrack, "p1");
    AuthViewModel.access$forwardShowPassword((AuthViewModel)this.receiver, authTrack);
  }

  @Override
  public Object invoke(Object authTrack) {
    handle((AuthTrack)authTrack);
    return Unit.INSTANCE;
  }

  public ShowPasswordRef(AuthViewModel authViewModel) {
    super(1, authViewModel, AuthViewModel.class, "showPassword", "showPassword(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
  }
}
