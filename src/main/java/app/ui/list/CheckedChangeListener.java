/*
 * Adapts a Kotlin two-argument function to Android's OnCheckedChangeListener, forwarding the
 * button and its new checked state.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Function2<CompoundButton, Boolean, Unit> callback;

    public CheckedChangeListener(Function2<? super CompoundButton, ? super Boolean, Unit> callback) {
        this.callback = (Function2<CompoundButton, Boolean, Unit>) callback;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, boolean b) {
        // The callback must return non-null (normally Unit); a null result fails the Kotlin
        // intrinsic check.
        Intrinsics.checkExpressionValueIsNotNull(callback.invoke(button, b), "invoke(...)");
    }
}
