/*
 * Animator listener for an ErrorView: when an animation ends, it marks the view as shown and then
 * runs each action in the view's on-shown list.
 */
package com.yandex.passport.widget.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.yandex.passport.internal.widget.ErrorView;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class ErrorViewAnimatorListener extends AnimatorListenerAdapter {
  public final ErrorView errorView;

  public ErrorViewAnimatorListener(ErrorView errorView) {
    this.errorView = errorView;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    ErrorView.setShown(errorView, true);
    // Each queued entry is cast to Function0 and invoked in iteration order.
    Iterator iterator = ErrorView.getOnShownActions(errorView).iterator();
    while (iterator.hasNext()) {
      ((Function0) iterator.next()).invoke();
    }
  }
}
