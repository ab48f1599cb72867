/*
 * Routes a click from one of three views of a history row to the HistoryViewHolder's callbacks,
 * chosen by the kind given at construction. A surface click expands a row holding several
 * searches, otherwise closes an open swipe or opens the item. A delete click reports the position
 * and closes the swipe, and a menu click hands the swipe layout to a helper.
 */
package app.search.history.adapter;

import android.view.View;

import java.util.List;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class HistoryClickListener implements View.OnClickListener {
    public final Object holder;
    // 0 = item surface, 1 = delete button, 2 = menu button
    public final int kind;

    public HistoryClickListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // -1 is RecyclerView.NO_POSITION: the row is not bound to a position, so the click is
            // dropped.
            if (((HistoryViewHolder) this.holder).getAdapterPosition() != -1) {
                SearchHistoryItem item = ((HistoryViewHolder) this.holder).item;
                if (item != null) {
                    List<SearchOptions> list = item.options;
                    // More than one stored search makes the row a group, which expands instead of
                    // opening.
                    if ((list != null ? list.size() : 0) > 1) {
                        ((HistoryViewHolder) this.holder).onExpand.invoke(Integer.valueOf(((HistoryViewHolder) this.holder).getAdapterPosition()), ((HistoryViewHolder) this.holder).item);
                        return;
                    }
                }
                if (app.util.AppUtils.o0(((HistoryViewHolder) this.holder).swipeLayout)) {
                    ((HistoryViewHolder) this.holder).swipeLayout.close(true, true);
                } else {
                    ((HistoryViewHolder) this.holder).onItemClick.invoke(Integer.valueOf(((HistoryViewHolder) this.holder).getAdapterPosition()), ((HistoryViewHolder) this.holder).item);
                }
            }
        } else if (kind == 1) {
            if (((HistoryViewHolder) this.holder).getAdapterPosition() != -1) {
                ((HistoryViewHolder) this.holder).onDelete.invoke(Integer.valueOf(((HistoryViewHolder) this.holder).getAdapterPosition()));
                ((HistoryViewHolder) this.holder).swipeLayout.close(true, true);
            }
        } else if (kind == 2) {
            app.util.AppUtils.i1(((HistoryViewHolder) this.holder).swipeLayout);
        } else {
            throw null;
        }
    }
}
