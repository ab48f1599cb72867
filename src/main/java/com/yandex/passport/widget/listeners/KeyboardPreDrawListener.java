/*
 * Pre-draw hook for KeyboardDetectorLayout that refreshes the layout's keyboard state before each
 * frame.
 */
package com.yandex.passport.widget.listeners;

import android.view.ViewTreeObserver;

import com.yandex.passport.internal.widget.KeyboardDetectorLayout;

public final class KeyboardPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final KeyboardDetectorLayout layout;

  public KeyboardPreDrawListener(KeyboardDetectorLayout layout) {
    this.layout = layout;
  }

  @Override
  public final boolean onPreDraw() {
    boolean shouldLayout = KeyboardDetectorLayout.updateKeyboardState(layout);
    if (shouldLayout) layout.requestLayout();
    // When the state changes, a layout is requested and false is returned, which cancels the
    // current draw so the frame is drawn after the new layout.
    return !shouldLayout;
  }
}
