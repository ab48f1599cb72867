/*
 * Adapts a Kotlin no-argument function to a View click listener: every click invokes the stored
 * callback, and the clicked view is ignored.
 */
package ru.yandex.mobile.avia.kotlin.ui.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickCallbackAdapter implements View.OnClickListener {
    public final Function0<Unit> callback;

    @Override
    public final void onClick(View view) {
        this.callback.invoke();
    }

    public ClickCallbackAdapter(Function0<Unit> callback) {
        this.callback = callback;
    }
}
