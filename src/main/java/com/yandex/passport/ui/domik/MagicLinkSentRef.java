/*
 * Callback for a sent magic link, bound to an AuthViewModel. It hands the track and the flag to
 * onMagicLinkSent through access$forwardMagicLinkSent.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.LiteTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkSentRef extends FunctionReferenceImpl implements Function2 {
  public final void handle(LiteTrack track, boolean flag) {
    Intrinsics.checkNotNullParameter(track, "p1");
    AuthViewModel.access$forwardMagicLinkSent((AuthViewModel)this.receiver, track, flag);
  }

  @Override
  public Object invoke(Object track, Object flag) {
    // The second argument is unboxed from Boolean, so a null there throws a NullPointerException
    // before handle runs.
    handle((LiteTrack)track, (Boolean)flag);
    return Unit.INSTANCE;
  }

  public MagicLinkSentRef(AuthViewModel authViewModel) {
    super(2, authViewModel, AuthViewModel.class, "onSendMagicLinkSuccess", "onSendMagicLinkSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V", 0);
  }
}
