/*
 * A text view whose one addition is hide, which sets it to GONE so it stops taking layout space;
 * showing it again is left to callers.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows an error for a while.
 */
public class TemporaryErrorView extends AppCompatTextView {

    /**
     * Two-argument constructor so the view can be inflated from an XML layout.
     */
    public TemporaryErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
