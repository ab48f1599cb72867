/*
 * Attaches debounced watchers to text views, all sharing one listener. The map keeps one
 * DebouncedTextWatcher per view.
 */
package com.yandex.passport.theme;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TextWatcherRegistry {

    public final DebouncedTextWatcher.TextChangeListener callback;
    public final Map<TextView, DebouncedTextWatcher> watchers = new HashMap<>();

    public TextWatcherRegistry(DebouncedTextWatcher.TextChangeListener callback) {
        this.callback = callback;
    }

    public void addWatcher(TextView textView) {
        // Reuses the view's existing watcher, so each view maps to a single watcher object.
        DebouncedTextWatcher watcher = watchers.get(textView);
        if (watcher == null) {
            watcher = new DebouncedTextWatcher(textView, callback);
            watchers.put(textView, watcher);
        }
        textView.addTextChangedListener(watcher);
    }

}
