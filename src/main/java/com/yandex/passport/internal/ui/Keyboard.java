/*
 * Wraps the soft-keyboard and accessibility calls that screens make on their views. All the work
 * is in the nested Companion class, whose one shared instance is reachable as both INSTANCE and
 * Companion. A Keyboard object only forwards hide to it. Every method does nothing when given a
 * null view.
 */
package com.yandex.passport.internal.ui;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.passport.utils.UiUtils;

/**
 * The soft keyboard and what the screens tell accessibility services: an error or message read
 * out, the field that gets the focus.
 */
public class Keyboard {

    /**
     * KeyboardImpl adds nothing to Companion; it is the concrete type of the shared instance.
     */
    public static final KeyboardImpl INSTANCE = new KeyboardImpl();

    public static final KeyboardImpl Companion = INSTANCE;

    @NonNull
    public final Context context;

    public Keyboard(@NonNull Context context) {
        this.context = context;
    }

    public void hide(@Nullable View view) {
        // Goes to the shared instance, so the context held by this object plays no part.
        INSTANCE.hide(view);
    }

    public static class Companion {

        /**
         * The text is read out by an accessibility service, when one runs.
         */
        public void announce(@Nullable View view, @Nullable CharSequence text) {
            if (view != null && text != null) {
                view.announceForAccessibility(text);
            }
        }

        public void announce(@Nullable TextView textView) {
            if (textView != null) {
                // The view's current text is read out, so calling this after setting an error text
                // announces that error.
                announce(textView, textView.getText());
            }
        }

        /**
         * The error is shown at the bottom of the screen and read out.
         */
        public void showError(@Nullable View view, @NonNull CharSequence text) {
            if (view != null) {
                // LENGTH_LONG keeps the message up longer than LENGTH_SHORT, and the announcement
                // lets screen readers hear it too.
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
                announce(view, text);
            }
        }

        /**
         * Accessibility services move to the view.
         */
        public void focus(@Nullable View view) {
            if (view != null) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

        public void show(@Nullable View view) {
            if (view != null) {
                final InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // SHOW_IMPLICIT asks for the keyboard without forcing it. A missing input
                    // service only skips this step, and focus still moves.
                    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                focus(view);
            }
        }

        public void hide(@Nullable View view) {
            if (view != null) {
                UiUtils.hideKeyboard(view);
            }
        }

        /**
         * A field with an error shakes once.
         */
        public void shake(@Nullable View view) {
            if (view != null) {
                // The view moves 16 pixels right over 50 ms, then the end action brings it back
                // over another 50 ms, so one shake lasts about 100 ms.
                view.animate().translationX(16f).setDuration(50).withEndAction(
                        () -> view.animate().translationX(0f).setDuration(50).start()).start();
            }
        }

        /**
         * A screen's message is a heading for accessibility services.
         */
        public void setup(@Nullable View view) {
            if (view != null) {
                ViewCompat.setAccessibilityHeading(view, true);
            }
        }

        public void applyLabel(@Nullable View view, @Nullable CharSequence label) {
            if (view != null) {
                // A null label clears the view's content description.
                view.setContentDescription(label);
            }
        }
    }

    public static final class KeyboardImpl extends Companion {
    }
}
