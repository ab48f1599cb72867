/*
 * Runnable that hides the held TemporaryErrorView when run, so the hide step can be handed to
 * anything that runs Runnables.
 */
package com.yandex.passport.widget.listeners;

import com.yandex.passport.internal.widget.TemporaryErrorView;

public final class TemporaryErrorRunnable implements Runnable {
  public final TemporaryErrorView view;

  public TemporaryErrorRunnable(TemporaryErrorView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.hide();
  }
}
