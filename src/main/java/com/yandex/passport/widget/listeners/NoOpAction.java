/*
 * Shared Kotlin Function0 that does nothing and returns Unit, for use where an action is required
 * but none should run.
 */
package com.yandex.passport.widget.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction INSTANCE = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    invokeNoOp();
    return Unit.INSTANCE;
  }

  public final void invokeNoOp() {
  }
}
