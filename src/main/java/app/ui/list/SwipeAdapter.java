package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

import ru.yandex.mobile.avia.R;

/**
 * Adapter with SwipeLayout item views
 */
public abstract class SwipeAdapter<I, VH extends RecyclerView.b0> extends m.d.a.c.a_2<VH> {

    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<I> items;
    public final RecyclerView.r_2 scrollListener;

    public SwipeAdapter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // closes every open item as soon as the user starts dragging the list
        scrollListener = new RecyclerView.r_2() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING; idle and settling states are ignored.
                if (newState == 1) {
                    m.d.a.d.a_2 itemManager = SwipeAdapter.this.a_5;
                    if (itemManager.a == 2) {
                        itemManager.c.clear();
                    } else {
                        itemManager.b = -1;
                    }
                    for (SwipeLayout layout : itemManager.d) {
                        layout.c(true, true);
                    }
                }
            }
        };
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkExpressionValueIsNotNull(from, "LayoutInflater.from(context)");
        this.inflater = from;
        this.items = new ArrayList();
        // Starts the manager with a set to 1, c and d empty and b at -1.
        m.d.a.d.a_2 itemManager = this.a_5;
        Intrinsics.checkExpressionValueIsNotNull(itemManager, "mItemManger");
        itemManager.a = 1;
        itemManager.c.clear();
        itemManager.d.clear();
        itemManager.b = -1;
    }

    public final void bindSwipeLayout(VH vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "holder");
        m.d.a.d.a_2 itemManager = this.a_5;
        View itemView = vh.itemView;
        RecyclerView.e adapter = itemManager.e;
        // A null adapter gives -1, which findViewById never matches, so the check below throws.
        int swipeLayoutResourceId = adapter != null ? ((m.d.a.e.a_2) adapter).c(position) : -1;
        m.d.a.d.a_2 manager = itemManager;
        m.d.a.d.a_2.a_3 listener = manager.new a_3(position);
        SwipeLayout swipeLayout = itemView.findViewById(swipeLayoutResourceId);
        // Every item layout must contain the view with the id returned by c(position).
        if (!(swipeLayout != null)) {
            throw new IllegalStateException("can not find SwipeLayout in target view".toString());
        }
        Object tag = swipeLayout.getTag(swipeLayoutResourceId);
        // No tag means this SwipeLayout has not been bound yet, so listeners are added exactly
        // once.
        if (tag == null) {
            m.d.a.d.a_2.b itemListener = manager.new b(position);
            swipeLayout.k.add(itemListener);
            if (swipeLayout.u == null) {
                swipeLayout.u = new ArrayList<>();
            }
            swipeLayout.u.add(listener);
            m.d.a.d.a_2.c tag2 = manager.new c(position, itemListener, listener);
            
            // The tag key is an id resource, as View.setTag(int, Object) requires.
            swipeLayout.setTag(swipeLayoutResourceId, tag2);
            // d gains one entry per distinct SwipeLayout, not one per bind.
            itemManager.d.add(swipeLayout);
            return;
        }
        // A recycled layout keeps its listeners; only the position they report is updated, so none
        // are stacked twice.
        m.d.a.d.a_2.c tag3 = (m.d.a.d.a_2.c) swipeLayout.getTag(swipeLayoutResourceId);
        m.d.a.d.a_2.b storedItemListener = tag3.b;
        storedItemListener.a = position;
        m.d.a.d.a_2.a_3 listener2 = tag3.a;
        listener2.a = position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // The same listener is passed to e0 on detach, so attach and detach must stay paired.
        recyclerView.h(this.scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        recyclerView.e0(this.scrollListener);
    }

    @Override
    public int c(int position) {
        return R.id.swipe_layout;
    }
}
