/*
 * Error callback given to registrationProcessor, bound to an AuthViewModel. After non-null checks,
 * the pair goes to showAuthError, which stops loading, logs the error and posts it without
 * changing screen.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnAuthErrorRef extends FunctionReferenceImpl implements Function2 {
  public final void handle(AuthTrack authTrack, EventError eventError) {
    Intrinsics.checkNotNullParameter(authTrack, "p1");
    Intrinsics.checkNotNullParameter(eventError, "p2");
    AuthViewModel.access$forwardAuthError((AuthViewModel)this.receiver, authTrack, eventError);
  }

  @Override
  public Object invoke(Object authTrack, Object eventError) {
    // Casts the untyped arguments, so a wrong type fails with a ClassCastException before the null
    // checks in handle.
    handle((AuthTrack)authTrack, (EventError)eventError);
    return Unit.INSTANCE;
  }

  public OnAuthErrorRef(AuthViewModel authViewModel) {
    super(2, authViewModel, AuthViewModel.class, "onError", "onError(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/ui/EventError;)V", 0);
  }
}
