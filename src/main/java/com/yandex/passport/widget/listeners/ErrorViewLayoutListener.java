/*
 * Global layout listener that pads an ErrorView so it sits below its anchor and shifts the view up
 * by its own height.
 */
package com.yandex.passport.widget.listeners;

import android.view.ViewTreeObserver;

import com.yandex.passport.internal.widget.ErrorView;

public final class ErrorViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final ErrorView errorView;

  public ErrorViewLayoutListener(ErrorView errorView) {
    this.errorView = errorView;
  }

  @Override
  public void onGlobalLayout() {
    // With an anchor, the top padding is the anchor's screen Y plus the vertical padding, so Y 200
    // and padding 16 give a top of 216 and a bottom of 16, and the listener then unregisters so
    // this runs once; without an anchor it stays registered and runs again on later layouts.
    if (ErrorView.getAnchor(errorView) != null) {
      int[] location = new int[2];
      ErrorView.getAnchorView(errorView).getLocationOnScreen(location);
      errorView.setPadding(0, location[1] + ErrorView.getVerticalPadding(errorView), 0, ErrorView.getVerticalPadding(errorView));
      errorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    // Move the view up by its own height so it starts hidden.
    errorView.setTranslationY(-errorView.getMeasuredHeight());
  }
}
