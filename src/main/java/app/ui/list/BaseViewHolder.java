/*
 * RecyclerView view holder base whose three constructors all just wrap the item view; the view
 * type and mask arguments are ignored.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder(View view, @SuppressWarnings("unused") int itemViewType) {
        super(view);
    }

    public BaseViewHolder(View view, @SuppressWarnings("unused") int itemViewType,
            @SuppressWarnings("unused") int mask) {
        super(view);
    }

}
