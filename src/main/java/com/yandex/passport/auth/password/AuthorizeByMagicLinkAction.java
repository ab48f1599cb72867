/*
 * Zero-argument callable bound to one PasswordFragment, kept as the Kotlin function-reference
 * receiver. getActionForState returns it for the MAGIC_LINK action, and each invoke starts
 * magic-link sign-in through onAuthorizeByMagicLink, returning Unit.
 */
package com.yandex.passport.auth.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AuthorizeByMagicLinkAction extends FunctionReferenceImpl implements Function0 {
  @Override
  public Object invoke() {
    invokeAction();
    return Unit.INSTANCE;
  }

  public final void invokeAction() {
    PasswordFragment.onAuthorizeByMagicLink((PasswordFragment)this.receiver);
  }

  public AuthorizeByMagicLinkAction(PasswordFragment passwordFragment) {
    super(0, (Object)passwordFragment, PasswordFragment.class, "onAuthorizeByMagicLink", "onAuthorizeByMagicLink()V", 0);
  }
}
