/*
 * Receives the input method's reply after the soft keyboard is shown on one view, then moves focus
 * and the keyboard to a target text field.
 */
package com.yandex.passport.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import com.yandex.passport.internal.ui.Keyboard;

public final class KeyboardResultReceiver extends ResultReceiver {
    public final TextView textView;
    public final View view;

    public KeyboardResultReceiver(Handler handler, TextView textView, View view) {
        super(handler);
        this.textView = textView;
        this.view = view;
    }

    @Override // android.os.ResultReceiver
    public void onReceiveResult(int i, Bundle bundle) {
        TextView textView = this.textView;
        if (textView != null) {
            View view = this.view;
            Keyboard.KeyboardImpl keyboard = Keyboard.INSTANCE;
            keyboard.hide(view);
            textView.requestFocus();
            keyboard.show(textView);
        }
    }
}
