/*
 * Ties a compound button to a checked-change callback: the constructor installs a
 * CheckedChangeListener, and updateChecked sets the state programmatically without firing that
 * callback.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckedBinder<T extends CompoundButton> {

    public final T view;
    public final Function2<CompoundButton, Boolean, Unit> onCheckedChanged;

    public CheckedBinder(T view, Function2<? super CompoundButton, ? super Boolean, Unit> onCheckedChanged) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(onCheckedChanged, "onCheckedChanged");
        this.view = view;
        this.onCheckedChanged = (Function2<CompoundButton, Boolean, Unit>) onCheckedChanged;
        view.setOnCheckedChangeListener(new CheckedChangeListener(onCheckedChanged));
    }

    /**
     * Changes the checked state without notifying the listener.
     */
    public final void updateChecked(boolean b) {
        T button = view;
        // Detaching first keeps setChecked from invoking the callback as if the user had toggled
        // the button.
        button.setOnCheckedChangeListener(null);
        button.setChecked(b);
        T target = view;
        Function2<CompoundButton, Boolean, Unit> callback = onCheckedChanged;
        Object it = callback;
        // A fresh listener wrapping the same callback is reattached; onCheckedChanged was checked
        // non-null in the constructor.
        target.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (it != null ? new CheckedChangeListener(callback) : it));
    }
}
