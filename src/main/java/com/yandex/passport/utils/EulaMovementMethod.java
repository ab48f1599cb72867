/*
 * Extends LinkMovementMethod to catch a finger lifted over a URLSpan and pass its address to a
 * callback. Every other touch is passed on to the parent's handling.
 */
package com.yandex.passport.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.async.Callback;

/**
 * Links in a legal text: a tap on one hands its address to the screen instead of opening it.
 */
public final class EulaMovementMethod extends LinkMovementMethod {

    @NonNull
    private final Callback<String> onLinkClick;

    public EulaMovementMethod(@NonNull Callback<String> onLinkClick) {
        this.onLinkClick = onLinkClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the lift is handled; down and move go to the parent unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch coordinates are turned into layout coordinates: padding is taken off and
            // scroll added, so a tap at y=50 with 10 px top padding and 20 px scrolled becomes
            // layout y=60.
            final int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            final int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            final int line = widget.getLayout().getLineForVertical(y);
            final int offset = widget.getLayout().getOffsetForHorizontal(line, x);
            final URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                // With several spans at the offset only the first is used, and returning true
                // stops the parent from opening the link.
                onLinkClick.call(links[0].getURL());
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
