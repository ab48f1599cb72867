/*
 * Reports each edit to the listener twice: at once, and again after 300 ms with no further edits.
 * Every new edit removes the pending delayed message in beforeTextChanged before afterTextChanged
 * queues a fresh one. As a result, only the last text of a burst reaches onTextChangedDelayed
 * through DebouncedTextHandler.
 */
package com.yandex.passport.theme;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class DebouncedTextWatcher implements TextWatcher {

    public final TextView textView;

    public final TextChangeListener callback;
    public final long delayMillis;

    public final Handler handler;

    public DebouncedTextWatcher(TextView textView, TextChangeListener listener) {
        this.textView = textView;
        this.callback = listener;
        this.delayMillis = 300;

        this.handler = new DebouncedTextHandler(this, Looper.getMainLooper(), listener, textView);
    }

    public void cancelPending() {
        // Code 1 is the only message this watcher posts, so this drops whatever delayed report is
        // still waiting.
        handler.removeMessages(1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        cancelPending();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        callback.onTextChangedImmediate(textView, text);
        // For example, typing a then b within 300 ms fires the immediate callback for a and for
        // ab, but the delayed callback only once, for ab.
        Message msg = handler.obtainMessage(1, text);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public interface TextChangeListener {
        void onTextChangedImmediate(TextView view, String text);
        void onTextChangedDelayed(TextView view, String text);
    }

}
