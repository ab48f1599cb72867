package app.ui.list;

import android.widget.CompoundButton;

import q.k_2;
import q.n.a.p_2;

public final class CheckedBinder<T extends CompoundButton> {

    public final T view;
    public final p_2<CompoundButton, Boolean, k_2> onCheckedChanged;

    public CheckedBinder(T view, p_2<? super CompoundButton, ? super Boolean, k_2> onCheckedChanged) {
        q.n.b.i.f(view, "view");
        q.n.b.i.f(onCheckedChanged, "onCheckedChanged");
        this.view = view;
        this.onCheckedChanged = (p_2<CompoundButton, Boolean, k_2>) onCheckedChanged;
        // The listener is registered right away, so user toggles after construction reach
        // onCheckedChanged.
        view.setOnCheckedChangeListener(new CheckedChangeListener(onCheckedChanged));
    }

    /**
     * Changes the checked state without notifying the listener.
     */
    public final void updateChecked(boolean b) {
        T button = view;
        // Detaching first keeps this programmatic setChecked from reaching the callback.
        button.setOnCheckedChangeListener(null);
        button.setChecked(b);
        T target = view;
        p_2<CompoundButton, Boolean, k_2> callback = onCheckedChanged;
        Object it = callback;
        // A fresh wrapper is attached each time; with a null callback the button is left without a
        // listener.
        target.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (it != null ? new CheckedChangeListener(callback) : it));
    }
}
