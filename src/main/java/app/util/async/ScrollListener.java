/*
 * Passes RecyclerView scroll-state changes to a two-argument function as the view and the new
 * state; scroll offsets from onScrolled are not passed on.
 */
package app.util.async;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Function2 listener;

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Throws if the view is null, before the function runs.
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.listener.invoke(recyclerView, newState);
    }

    public ScrollListener(Function2 listener) {
        this.listener = listener;
    }
}
