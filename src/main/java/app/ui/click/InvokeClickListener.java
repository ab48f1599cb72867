/*
 * Adapts a Kotlin no-argument function to an Android click listener: each click invokes it once
 * and ignores the clicked view.
 */
package app.ui.click;

import android.view.View;

public final class InvokeClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 callback;

    public InvokeClickListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.callback.invoke();
    }
}
