/*
 * Adapts TextWatcher to a single callback: the two before and during hooks do nothing, and the
 * text after each change is passed to afterChanged.
 */
package com.yandex.passport.theme;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.async.Callback;

/**
 * A text watcher that is told only of the text after each change.
 */
public final class TextWatcherAdapter implements TextWatcher {

    @NonNull
    private final Callback<Editable> afterChanged;

    public TextWatcherAdapter(@NonNull Callback<Editable> afterChanged) {
        this.afterChanged = afterChanged;
    }

    /**
     * Left empty on purpose; only the finished text reaches the callback.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same Editable the widget holds is passed on, not a copy of its text.
        afterChanged.call(s);
    }
}
