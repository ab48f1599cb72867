package app.ui.list;

import android.widget.CompoundButton;

import q.k_2;
import q.n.a.p_2;

/**
 * Forwards the button and its new checked state to callback on every change.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final p_2<CompoundButton, Boolean, k_2> callback;

    public CheckedChangeListener(p_2<? super CompoundButton, ? super Boolean, k_2> callback) {
        this.callback = (p_2<CompoundButton, Boolean, k_2>) callback;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, boolean b) {
        q.n.b.i.b(callback.invoke(button, b), "invoke(...)");
    }
}
