/*
 * Zero-argument callable bound to one PasswordFragment, kept as the Kotlin function-reference
 * receiver. getActionForState returns it for NEO_PHONISH_RESTORE, and each invoke starts restore
 * by SMS through onNeoPhonishRestore, returning Unit.
 */
package com.yandex.passport.auth.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NeoPhonishRestoreAction extends FunctionReferenceImpl implements Function0 {
  @Override
  public Object invoke() {
    invokeAction();
    return Unit.INSTANCE;
  }

  public final void invokeAction() {
    PasswordFragment.onNeoPhonishRestore((PasswordFragment)this.receiver);
  }

  public NeoPhonishRestoreAction(PasswordFragment passwordFragment) {
    super(0, (Object)passwordFragment, PasswordFragment.class, "onNeoPhonishRestore", "onNeoPhonishRestore()V", 0);
  }
}
