/*
 * Stacks a progress bar and an image in the same centered, full-size frame and shows at most one
 * of them. Every public method funnels into show. show records the state, sets both views'
 * visibility and, for a verdict, paints the image as a colored circle.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * Shows beside the login field what the server said of the login typed: a spinner while it is
 * asked, a green mark when the login is free, a red one when it is not, nothing before that.
 */
public class LoginValidationIndicator extends FrameLayout {
    /** The states the indicator shows. */
    public enum State {
        HIDDEN, PROGRESS, VALID, INVALID
    }

    private final ProgressBar progress;
    private final ImageView mark;
    /**
     * Starts as HIDDEN and always holds the last state passed to show.
     */
    private State state = State.HIDDEN;

    public LoginValidationIndicator(Context context) {
        this(context, null);
    }

    public LoginValidationIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mark = new ImageView(context);
        addView(mark, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Called from the constructor so both children start gone rather than visible.
        show(State.HIDDEN);
    }

    public void showProgress() {
        show(State.PROGRESS);
    }

    public void showValid() {
        show(State.VALID);
    }

    public void showInvalid() {
        show(State.INVALID);
    }

    public void showIndeterminate() {
        show(State.HIDDEN);
    }

    public void hide() {
        show(State.HIDDEN);
    }

    public State getState() {
        return state;
    }

    private void show(State state) {
        this.state = state;
        // At most one of the progress bar and the mark is visible, and neither is for HIDDEN.
        progress.setVisibility(state == State.PROGRESS ? View.VISIBLE : View.GONE);
        mark.setVisibility(state == State.VALID || state == State.INVALID ? View.VISIBLE : View.GONE);
        // A new oval drawable is built for each verdict, green for VALID and red for INVALID, and
        // fills the image's bounds.
        if (state == State.VALID || state == State.INVALID) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(state == State.VALID ? Color.rgb(0x2E, 0x9E, 0x44) : Color.rgb(0xD9, 0x30, 0x25));
            mark.setImageDrawable(dot);
        }
    }
}
