/*
 * Holds the views of one favorite row and the per-row state that FavoritesAdapter fills in while
 * binding. The constructor finds the swipe layout and four text views, prepares a day-and-month
 * date formatter, a reusable Calendar and two text colors, and attaches FavoriteClickListener to
 * the surface, delete and menu views with codes 0, 1 and 2. Those listeners read currentItem and
 * the functions stored here, so currentItem must be set by a bind before any click can act on it.
 */
package app.favorites.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.list.BaseViewHolder;
import app.util.AppUtils;
import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.Favorite;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;

public final class FavoriteViewHolder extends BaseViewHolder {

    public final SwipeLayout swipeLayout;
    public final TextView priceView;
    public final TextView companyCounterView;
    public final TextView placesView;
    public final TextView datesView;
    /**
     * The pattern "d MMMM" gives the day number and the full month name in the default locale, and
     * the adapter uses it for single dates and for both ends of a range.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Reused on every bind: the adapter sets it first to the forward date and then to the backward
     * date, so it holds whichever date was set last.
     */
    public final Calendar calendar;
    public final Context context;
    public final int highlightColor;
    public final int mainColor;

    /**
     * Null until onBindViewHolder assigns it; the click paths throw
     * UninitializedPropertyAccessException if they find it still null.
     */
    public Favorite currentItem;
    /**
     * Its answer picks highlightColor or mainColor for the price text.
     */
    public final Function1<Favorite, Boolean> isItemHighlighted;
    public final Function2<Integer, Favorite, Unit> onItemClick;
    public final Function2<Integer, Favorite, Unit> onDelete;

    /**
     * Builds a styled label from the suggest's name and code with AppUtils.concatMainTextWithCode,
     * passing the main text color and two dimension resources; the adapter joins two of these with
     * an arrow for the route.
     */
    public final Spannable buildPlacesText(PlaceSuggest suggest) {
        Context currentContext = this.context;
        Intrinsics.checkExpressionValueIsNotNull(currentContext, "context");
        Resources resources = currentContext.getResources();
        Spannable spannable = AppUtils.concatMainTextWithCode(resources, R.color.main_text_color
                , suggest.getName()
                , suggest.getCode()
                , R.dimen.default_medium_text_size
                , R.dimen.trip_little_text_size);
        Intrinsics.checkExpressionValueIsNotNull(spannable, "Utils.concatMainTextWith\u2026en.trip_little_text_size)");
        return spannable;
    }

    public FavoriteViewHolder(View view, Function1<? super Favorite, Boolean> isItemHighlighted,
                              Function2<? super Integer, ? super Favorite, Unit> onItemClick,
                              Function2<? super Integer, ? super Favorite, Unit> onDelete) {
        super(view, 0, 2);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(isItemHighlighted, "isItemHighlighted");
        Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
        Intrinsics.checkParameterIsNotNull(onDelete, "onDelete");
        // The casts only narrow the wildcard function types to the field types; the stored
        // functions are later invoked with Integer and Favorite arguments.
        this.isItemHighlighted = (Function1<Favorite, Boolean>) isItemHighlighted;
        this.onItemClick = (Function2<Integer, Favorite, Unit>) onItemClick;
        this.onDelete = (Function2<Integer, Favorite, Unit>) onDelete;
        View foundView = view.findViewById(R.id.swipe_layout);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.swipe_layout)");
        this.swipeLayout = (SwipeLayout)foundView;
        foundView = view.findViewById(R.id.vh_favorite_item_price);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.vh_favorite_item_price)");
        this.priceView = (TextView)foundView;
        foundView = view.findViewById(R.id.vh_favorite_item_company_counter);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.v\u2026ite_item_company_counter)");
        this.companyCounterView = (TextView)foundView;
        foundView = view.findViewById(R.id.vh_favorite_item_places);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.vh_favorite_item_places)");
        this.placesView = (TextView)foundView;
        foundView = view.findViewById(R.id.vh_favorite_item_dates);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.vh_favorite_item_dates)");
        this.datesView = (TextView)foundView;
        this.dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        this.calendar = Calendar.getInstance(Locale.getDefault());
        this.context = view.getContext();
        // Both colors are resolved once per holder, not per bind; Context.getColor(int) needs API
        // level 23 or higher.
        this.highlightColor = this.context.getColor(R.color.flight_notification_changed_text_color);
        this.mainColor = this.context.getColor(R.color.main_text_color);
        ((LinearLayout)view.findViewById(R.id.vh_favorite_item_surface)).setOnClickListener(new FavoriteClickListener(0, this));
        ((FrameLayout)view.findViewById(R.id.vh_favorite_item_delete)).setOnClickListener(new FavoriteClickListener(1, this));
        ((ImageView)view.findViewById(R.id.vh_favorite_item_menu)).setOnClickListener(new FavoriteClickListener(2, this));
    }
}
