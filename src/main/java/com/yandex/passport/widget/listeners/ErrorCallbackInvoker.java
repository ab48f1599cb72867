/*
 * Kotlin Function0 adapter for an ErrorView.Callback: invoking it passes the callback to
 * ErrorView.Callback.call and returns Unit, so the callback can be used wherever a no-argument
 * Kotlin function is expected.
 */
package com.yandex.passport.widget.listeners;

import com.yandex.passport.internal.widget.ErrorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallbackInvoker extends Lambda implements Function0 {
  public final ErrorView.Callback callback;

  public ErrorCallbackInvoker(ErrorView.Callback callback) {
    super(0);
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    invokeCallback();
    return Unit.INSTANCE;
  }

  public final void invokeCallback() {
    ErrorView.Callback.call(callback);
  }
}
