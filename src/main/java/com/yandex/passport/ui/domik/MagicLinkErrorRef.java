/*
 * Callback for magicLinkSender failures, bound to an AuthViewModel. It passes the track and the
 * throwable to access$forwardMagicLinkError, which posts a mapped error.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.domik.router.LiteTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkErrorRef extends FunctionReferenceImpl implements Function2 {
  public final void handle(LiteTrack track, Throwable th) {
    Intrinsics.checkNotNullParameter(track, "p1");
    Intrinsics.checkNotNullParameter(th, "p2");
    AuthViewModel.access$forwardMagicLinkError((AuthViewModel)this.receiver, track, th);
  }

  @Override
  public Object invoke(Object track, Object th) {
    handle((LiteTrack)track, (Throwable)th);
    return Unit.INSTANCE;
  }

  /**
   * The name and signature given to FunctionReferenceImpl are descriptive metadata only; the call
   * actually made is the one in handle.
   */
  public MagicLinkErrorRef(AuthViewModel authViewModel) {
    super(2, authViewModel, AuthViewModel.class, "onSendMagicLinkError", "onSendMagicLinkError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Ljava/lang/Throwable;)V", 0);
  }
}
