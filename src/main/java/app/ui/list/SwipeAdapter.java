/*
 * Base RecyclerView adapter for rows that swipe open, built on RecyclerSwipeAdapter in single-open
 * mode, so opening one row closes any other open row. Subclasses fill the items list, which backs
 * getItemCount, and call bindSwipeLayout during binding so the item manager tracks each row's
 * swipe layout. A scroll listener added on attach and removed on detach closes all open rows once
 * the user starts dragging.
 */
package app.ui.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;

import ru.yandex.mobile.avia.R;

/**
 * Adapter with SwipeLayout item views
 */
public abstract class SwipeAdapter<I, VH extends RecyclerView.ViewHolder> extends RecyclerSwipeAdapter<VH> {

    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<I> items;
    public final RecyclerView.OnScrollListener scrollListener;

    public SwipeAdapter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // closes every open item as soon as the user starts dragging the list
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                // Other scroll states leave open rows as they are.
                if (newState == 1) {
                    closeAllItems();
                }
            }
        };
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkExpressionValueIsNotNull(from, "LayoutInflater.from(context)");
        this.inflater = from;
        // Starts empty; getItemCount reads its size directly, so subclasses must notify the
        // adapter after changing it.
        this.items = new ArrayList();
        mItemManger.setMode(Attributes.Mode.Single);
    }

    public final void bindSwipeLayout(VH vh, int position) {
        Intrinsics.checkParameterIsNotNull(vh, "holder");
        // Every item layout must contain the view with the id getSwipeLayoutResourceId returns.
        mItemManger.bindView(vh.itemView, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // The same listener is removed on detach, so attach and detach must stay paired.
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        recyclerView.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }
}
