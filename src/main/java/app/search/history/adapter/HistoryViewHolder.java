/*
 * Binds one search history row. It keeps the shown SearchHistoryItem, the swipe layout, the title,
 * subtitle and menu views, and three callbacks supplied by the list. The constructor looks up each
 * view by id and attaches a HistoryClickListener of kind 0, 1 or 2 to the surface, delete button
 * and menu icon. Those listeners call back through onExpand, onItemClick and onDelete with the
 * current adapter position. item is written from outside: a surface click while it is null skips
 * expansion and passes null to onItemClick.
 */
package app.search.history.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.list.BaseViewHolder;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public final class HistoryViewHolder extends BaseViewHolder {
    public SearchHistoryItem item;
    public final Function1<Integer, Unit> onDelete;
    public final Function2<Integer, SearchHistoryItem, Unit> onExpand;
    public final Function2<Integer, SearchHistoryItem, Unit> onItemClick;
    public final SwipeLayout swipeLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView menuView;

    public HistoryViewHolder(View view, Function2<? super Integer, ? super SearchHistoryItem, Unit> onExpand, Function2<? super Integer, ? super SearchHistoryItem, Unit> onItemClick, Function1<? super Integer, Unit> onDelete) {
        super(view, 0, 2);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(onExpand, "onExpand");
        Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
        Intrinsics.checkParameterIsNotNull(onDelete, "onDelete");
        // The casts drop the wildcards, so the stored callbacks can be invoked directly with
        // Integer and SearchHistoryItem arguments.
        this.onExpand = (Function2<Integer, SearchHistoryItem, Unit>) onExpand;
        this.onItemClick = (Function2<Integer, SearchHistoryItem, Unit>) onItemClick;
        this.onDelete = (Function1<Integer, Unit>) onDelete;
        View swipe = view.findViewById(R.id.swipe_layout);
        // Each check throws at construction, naming the lookup, if the layout lacks that view.
        Intrinsics.checkExpressionValueIsNotNull(swipe, "view.findViewById(R.id.swipe_layout)");
        SwipeLayout layout = (SwipeLayout) swipe;
        this.swipeLayout = layout;
        View title = view.findViewById(R.id.vh_history_item_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "view.findViewById(R.id.vh_history_item_title)");
        this.titleView = (TextView) title;
        View subtitle = view.findViewById(R.id.vh_history_item_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitle, "view.findViewById(R.id.vh_history_item_subtitle)");
        this.subtitleView = (TextView) subtitle;
        View menu = view.findViewById(R.id.vh_history_item_menu);
        Intrinsics.checkExpressionValueIsNotNull(menu, "view.findViewById(R.id.vh_history_item_menu)");
        this.menuView = (ImageView) menu;
        ((LinearLayout) view.findViewById(R.id.vh_history_item_surface)).setOnClickListener(new HistoryClickListener(0, this));
        ((FrameLayout) view.findViewById(R.id.vh_history_item_delete_btn)).setOnClickListener(new HistoryClickListener(1, this));
        ((ImageView) view.findViewById(R.id.vh_history_item_menu)).setOnClickListener(new HistoryClickListener(2, this));
    }

    /**
     * Returns empty text for a null suggest. Otherwise it builds styled text from the name and
     * code with the main text colour and two text-size dimensions, resolved through itemView's
     * resources.
     */
    public final CharSequence formatSuggestTitle(PlaceSuggest placeSuggest) {
        if (placeSuggest != null) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            Resources resources = view.getResources();
            return app.util.AppUtils.n(resources, R.color.main_text_color, placeSuggest.getName(), placeSuggest.getCode(), R.dimen.default_medium_text_size, R.dimen.trip_little_text_size);
        }
        return "";
    }
}
