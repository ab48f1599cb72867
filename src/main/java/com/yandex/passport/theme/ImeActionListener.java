/*
 * An editor action listener that runs the given callback when the keyboard's done action fires. It
 * consumes only that action.
 */
package com.yandex.passport.theme;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final Function0<Unit> listener;

    public ImeActionListener(Function0<Unit> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the "done" IME action
        if (i != 6) {
            // Returning false leaves every other action to the view's default handling.
            return false;
        }
        this.listener.invoke();
        return true;
    }
}
