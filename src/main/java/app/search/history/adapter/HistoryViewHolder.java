package app.search.history.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import q.k_2;
import q.n.a.l_2;
import q.n.a.p_2;
import q.n.b.i;

import app.ui.list.BaseViewHolder;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

/**
 * Row for one history entry. Click handling lives in HistoryClickListener, chosen by kind: 0 for
 * the surface, 1 for the delete button, 2 for the menu.
 */
public final class HistoryViewHolder extends BaseViewHolder {
    /**
     * Stays null until set from outside. The click handler tolerates a null item.
     */
    public SearchHistoryItem item;
    public final l_2<Integer, k_2> onDelete;
    public final p_2<Integer, SearchHistoryItem, k_2> onExpand;
    public final p_2<Integer, SearchHistoryItem, k_2> onItemClick;
    public final SwipeLayout swipeLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView menuView;

    public HistoryViewHolder(View view, p_2<? super Integer, ? super SearchHistoryItem, k_2> onExpand, p_2<? super Integer, ? super SearchHistoryItem, k_2> onItemClick, l_2<? super Integer, k_2> onDelete) {
        super(view, 0, 2);
        i.f(view, "view");
        i.f(onExpand, "onExpand");
        i.f(onItemClick, "onItemClick");
        i.f(onDelete, "onDelete");
        // These casts only narrow the wildcards. The callbacks are always invoked with an Integer
        // position, plus a SearchHistoryItem where one is taken.
        this.onExpand = (p_2<Integer, SearchHistoryItem, k_2>) onExpand;
        this.onItemClick = (p_2<Integer, SearchHistoryItem, k_2>) onItemClick;
        this.onDelete = (l_2<Integer, k_2>) onDelete;
        View swipe = view.findViewById(R.id.swipe_layout);
        i.b(swipe, "view.findViewById(R.id.swipe_layout)");
        SwipeLayout layout = (SwipeLayout) swipe;
        this.swipeLayout = layout;
        View title = view.findViewById(R.id.vh_history_item_title);
        i.b(title, "view.findViewById(R.id.vh_history_item_title)");
        this.titleView = (TextView) title;
        View subtitle = view.findViewById(R.id.vh_history_item_subtitle);
        i.b(subtitle, "view.findViewById(R.id.vh_history_item_subtitle)");
        this.subtitleView = (TextView) subtitle;
        View menu = view.findViewById(R.id.vh_history_item_menu);
        i.b(menu, "view.findViewById(R.id.vh_history_item_menu)");
        this.menuView = (ImageView) menu;
        ((LinearLayout) view.findViewById(R.id.vh_history_item_surface)).setOnClickListener(new HistoryClickListener(0, this));
        ((FrameLayout) view.findViewById(R.id.vh_history_item_delete_btn)).setOnClickListener(new HistoryClickListener(1, this));
        ((ImageView) view.findViewById(R.id.vh_history_item_menu)).setOnClickListener(new HistoryClickListener(2, this));
    }

    /**
     * A null suggest gives an empty title, so a missing place shows a blank line rather than
     * failing.
     */
    public final CharSequence formatSuggestTitle(PlaceSuggest placeSuggest) {
        if (placeSuggest != null) {
            // Resources come from this row's itemView, so colour and sizes resolve against its
            // context.
            View view = this.itemView;
            i.b(view, "itemView");
            Resources resources = view.getResources();
            return m.f.a.e.b.b.n(resources, R.color.main_text_color, placeSuggest.getName(), placeSuggest.getCode(), R.dimen.default_medium_text_size, R.dimen.trip_little_text_size);
        }
        return "";
    }
}
