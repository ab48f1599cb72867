package app.ui.click;

import android.view.View;

/**
 * Ignores the clicked view, so every click runs the same callback once.
 */
public final class InvokeClickListener implements View.OnClickListener {
    public final q.n.a.a_2 callback;

    public InvokeClickListener(q.n.a.a_2 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.callback.invoke();
    }
}
