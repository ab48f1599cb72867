/*
 * A frame layout that remembers whether the soft keyboard was last judged open;
 * updateKeyboardState measures again and reports a change.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A layout that notices the soft keyboard opening or closing: the keyboard covers the bottom of
 * the window, so the window's visible frame ends well above the root view's bottom.
 */
public class KeyboardDetectorLayout extends FrameLayout {

    private boolean keyboardShown;

    public KeyboardDetectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the keyboard's state changed since the last check; the new state is kept. */
    public static boolean updateKeyboardState(@NonNull KeyboardDetectorLayout layout) {
        final Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        final int rootHeight = layout.getRootView().getHeight();
        // The keyboard counts as shown when more than a quarter of the root's height lies below
        // the visible frame. With a 2000 px root, a bottom of 1200 hides 800 px, which is above
        // 500, so the keyboard is shown.
        final boolean shown = rootHeight - visible.bottom > rootHeight / 4;
        // Repeated calls with no change return false, so callers act only on the transition.
        if (shown == layout.keyboardShown) {
            return false;
        }
        layout.keyboardShown = shown;
        return true;
    }
}
