/*
 * A main-thread handler that receives the delayed messages queued by DebouncedTextWatcher. It
 * passes each message's text to the listener's delayed callback along with the view it was created
 * for.
 */
package com.yandex.passport.theme;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

public class DebouncedTextHandler extends Handler {

    public final DebouncedTextWatcher.TextChangeListener callback;
    public final DebouncedTextWatcher watcher;
    public final TextView textView;

    public DebouncedTextHandler(DebouncedTextWatcher watcher,
                                Looper looper,
                                DebouncedTextWatcher.TextChangeListener callback,
                                TextView textView) {
        super(looper);
        this.watcher = watcher;
        this.callback = callback;
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        // The text is the snapshot taken in afterTextChanged and travels in msg.obj. The message's
        // what code is not checked here.
        callback.onTextChangedDelayed(textView, (String) msg.obj);
    }
}
