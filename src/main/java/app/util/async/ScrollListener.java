package app.util.async;

import androidx.recyclerview.widget.RecyclerView;

import q.n.a.p_2;
import q.n.b.i;

public final class ScrollListener extends RecyclerView.r_2 {
    public final p_2 listener;

    /**
     * Passes the RecyclerView and the new state straight to the wrapped two-argument function.
     */
    public void a(RecyclerView recyclerView, int newState) {
        i.f(recyclerView, "recyclerView");
        this.listener.invoke(recyclerView, newState);
    }

    public ScrollListener(p_2 listener) {
        this.listener = listener;
    }
}
