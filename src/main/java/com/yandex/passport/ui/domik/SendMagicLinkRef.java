/*
 * Function reference bound to the RetpathViewModel itself, not to AuthViewModel, so
 * registrationProcessor sends magic links straight through magicLinkSender. Results return via
 * MagicLinkSentRef or MagicLinkErrorRef.
 */
package com.yandex.passport.ui.domik;

import com.yandex.passport.auth.track.RetpathViewModel;
import com.yandex.passport.domik.router.LiteTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SendMagicLinkRef extends FunctionReferenceImpl implements Function1 {
  public final void handle(LiteTrack liteTrack) {
    Intrinsics.checkNotNullParameter(liteTrack, "p1");
    ((RetpathViewModel)this.receiver).sendMagicLink(liteTrack);
  }

  @Override
  public Object invoke(Object liteTrack) {
    handle((LiteTrack)liteTrack);
    return Unit.INSTANCE;
  }

  /**
   * The receiver passed in is the magicLinkSender built earlier in the AuthViewModel constructor.
   */
  public SendMagicLinkRef(RetpathViewModel retpathViewModel) {
    super(1, retpathViewModel, RetpathViewModel.class, "sendMagicLink", "sendMagicLink(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V", 0);
  }
}
