/*
 * Binds favorite items to FavoriteViewHolder rows in a list whose rows can be swiped.
 * onCreateViewHolder inflates the row layout and gives each holder a highlight predicate backed by
 * highlightedKeys plus two FavoriteActionFunction objects. onBindViewHolder then fills the price,
 * route, dates and variant count from the item at that position and ends by calling
 * bindSwipeLayout. The holder's currentItem is set first, so every later step in the bind reads
 * the same item. highlightedKeys is shared state: a favorite key in that set makes the row's price
 * use the highlight color on its next bind.
 */
package app.favorites.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.net.helper.PlaceSuggestRepository;
import app.util.CurrencyFormats;
import app.ui.list.SwipeAdapter;
import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.Currency;
import ru.yandex.mobile.avia.persistence.Favorite;

import callbacks.FavoriteActionFunction;

public final class FavoritesAdapter extends SwipeAdapter<Favorite, RecyclerView.ViewHolder> {

    public final FavoriteActionListener callback;
    /**
     * Favorite keys whose rows show the price in highlightColor; HighlightPredicate tests
     * membership with getFavoriteKey, and the set starts empty, so at first no row is highlighted.
     */
    public final HashSet<String> highlightedKeys;

    /**
     * Fills every text view of a recycled holder in a fixed order: price, price color, route,
     * dates, variant count. Each step overwrites the view, so no text from the previous item
     * survives.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FavoriteViewHolder holder = (FavoriteViewHolder) viewHolder;

        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Object innerItem = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(innerItem, "innerItems[position]");
        Favorite favorite = (Favorite)innerItem;
        Intrinsics.checkParameterIsNotNull(favorite, "element");
        // A recycled holder may still be swiped open from its previous item, so it is closed at
        // once without a smooth animation before new data goes in.
        holder.swipeLayout.close(false, true);
        holder.currentItem = favorite;
        TextView textView = holder.priceView;
        CharSequence text;
        // A favorite with zero variants gets an empty price, which also clears any price left over
        // from the previous item.
        if (favorite.getVariantsCounter() == 0) {
            text = "";
        } else {
            // The prefix is the localized "from" string plus one space, and the formatted price
            // goes right after it.
            SpannableString fromText = new SpannableString(holder.context.getString(R.string.favorites_from_price) + ' ');
            Double priceValue = favorite.getPriceValue();
            String priceCurrency = favorite.getPriceCurrency();
            Intrinsics.checkExpressionValueIsNotNull(priceCurrency, "model.priceCurrency");
            Intrinsics.checkParameterIsNotNull(priceCurrency, "currencyCode");
            // The static currencies map must be loaded before binding; if it is still null,
            // binding throws UninitializedPropertyAccessException.
            Map<String, Currency> currencies = CurrencyFormats.currencies;
            if (currencies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currencies");
                throw null;
            }

            Currency currency = currencies.get(priceCurrency);
            String sign;
            if (currency != null) {
                sign = currency.getSign();
            } else {
                sign = null;
            }
            String formattedValue = CurrencyFormats.amountFormat.format(priceValue);
            CharSequence priceText;
            // Currencies flagged isSignPrefix put the sign before the amount, and all other cases,
            // including a code missing from the map, put the amount first. The non-breaking space
            // keeps sign and amount on one line.
            if (currency != null && currency.isSignPrefix()) {
                priceText = TextUtils.concat(sign, "\u00a0", formattedValue);
                Intrinsics.checkExpressionValueIsNotNull(priceText, "TextUtils.concat(priceSi\u2026noBreakSpace, priceValue)");
            } else {
                priceText = TextUtils.concat(formattedValue, "\u00a0", sign);
                Intrinsics.checkExpressionValueIsNotNull(priceText, "TextUtils.concat(priceVa\u2026 noBreakSpace, priceSign)");
            }

            text = TextUtils.concat(fromText, priceText);
            Intrinsics.checkExpressionValueIsNotNull(text, "TextUtils.concat(from, price)");
        }

        textView.setText(text);
        textView = holder.priceView;
        Function1<Favorite, Boolean> isItemHighlighted = holder.isItemHighlighted;
        Favorite item = holder.currentItem;
        if (item != null) {
            // The color is recomputed on every bind, so a recycled row never keeps the previous
            // item's highlight.
            boolean highlighted = isItemHighlighted.invoke(item);
            textView.setTextColor(highlighted ? holder.highlightColor : holder.mainColor);
            textView = holder.placesView;
            Favorite placesItem = holder.currentItem;
            if (placesItem != null) {
                // The route reads "from → to": each side is built by buildPlacesText from the
                // suggest that PlaceSuggestRepository returns for the stored place id.
                text = TextUtils.concat((CharSequence) holder.buildPlacesText(PlaceSuggestRepository.getSuggest(placesItem.getFromId())), (CharSequence) " \u2192 ", (CharSequence) holder.buildPlacesText(PlaceSuggestRepository.getSuggest(placesItem.getToId())));
                Intrinsics.checkExpressionValueIsNotNull(text, "TextUtils.concat(from, arrow, to)");
                textView.setText(text);
                textView = holder.datesView;
                item = holder.currentItem;
                if (item != null) {
                    // Favorites without a backward date show only the forward date, and the others
                    // show a range.
                    if (item.getBackwardDate() == null) {
                        Date forwardDate = item.getForwardDate();
                        Intrinsics.checkExpressionValueIsNotNull(forwardDate, "model.forwardDate");
                        String dateText = holder.dateFormat.format(forwardDate);
                        Intrinsics.checkExpressionValueIsNotNull(dateText, "model.forwardDate.format()");
                        text = dateText;
                    } else {
                        Calendar forwardCalendar = holder.calendar;
                        Intrinsics.checkExpressionValueIsNotNull(forwardCalendar, "calendar");
                        forwardCalendar.setTime(item.getForwardDate());
                        // Calendar fields 2 and 5 are MONTH and DAY_OF_MONTH. The shared calendar
                        // is overwritten by the backward date next, so the forward values are
                        // copied into locals first.
                        int forwardMonth = holder.calendar.get(2);
                        int forwardDay = holder.calendar.get(5);
                        Calendar backwardCalendar = holder.calendar;
                        Intrinsics.checkExpressionValueIsNotNull(backwardCalendar, "calendar");
                        backwardCalendar.setTime(item.getBackwardDate());
                        // When the months match, the forward side shows only its day: days 3 and
                        // 10 of one month give "3 - 10" followed by the month name. Different
                        // months format both dates in full.
                        if (forwardMonth == holder.calendar.get(2)) {
                            Date backwardDate = item.getBackwardDate();
                            Intrinsics.checkExpressionValueIsNotNull(backwardDate, "model.backwardDate");
                            String backwardText = holder.dateFormat.format(backwardDate);
                            StringBuilder builder = new StringBuilder();
                            builder.append(forwardDay);
                            builder.append(" - ");
                            builder.append(backwardText);
                            text = (CharSequence) builder.toString();
                        } else {
                            Date forwardDate = item.getForwardDate();
                            Intrinsics.checkExpressionValueIsNotNull(forwardDate, "model.forwardDate");
                            String forwardText = holder.dateFormat.format(forwardDate);
                            Date backwardDate = item.getBackwardDate();
                            Intrinsics.checkExpressionValueIsNotNull(backwardDate, "model.backwardDate");
                            StringBuilder builder = new StringBuilder();
                            builder.append(forwardText);
                            builder.append(" - ");
                            builder.append(holder.dateFormat.format(backwardDate));
                            text = (CharSequence) builder.toString();
                        }
                    }

                    textView.setText(text);
                    textView = holder.companyCounterView;
                    Context context = holder.context;
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    Resources resources = context.getResources();
                    // The plural form is chosen by variantsCounter, and the same count is passed
                    // as the format argument, so the text can include the number.
                    int pluralsId = R.plurals.variant_plurals;
                    item = holder.currentItem;
                    if (item != null) {
                        int variantsCounter = item.getVariantsCounter();
                        item = holder.currentItem;
                        if (item != null) {
                            text = (CharSequence)resources.getQuantityString(pluralsId, variantsCounter, item.getVariantsCounter());
                            textView.setText(text);
                            // Binding ends by handing the holder and position to the SwipeAdapter
                            // base class.
                            this.bindSwipeLayout(holder, position);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentItem");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = this.inflater;
        // Each holder gets new function objects that keep a reference to this adapter, so
        // highlightedKeys is read live at every bind. Code 0 becomes onDelete and code 1 becomes
        // onItemClick, in the holder's argument order of view, highlight, click, delete.
        Function1 highlightPredicate = (Function1)(new HighlightPredicate(this));
        Function2 deleteHandler = (Function2)(new FavoriteActionFunction(0, this));
        Function2 clickHandler = (Function2)(new FavoriteActionFunction(1, this));
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(highlightPredicate, "isItemHighlighted");
        Intrinsics.checkParameterIsNotNull(clickHandler, "onItemClick");
        Intrinsics.checkParameterIsNotNull(deleteHandler, "onDelete");
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // its layout params.
        View view = inflater.inflate(R.layout.vh_favorite_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026rite_item, parent, false)");
        return (RecyclerView.ViewHolder)(new FavoriteViewHolder(view, highlightPredicate, clickHandler, deleteHandler));
    }

    public FavoritesAdapter(Context context, FavoriteActionListener callback) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
        this.highlightedKeys = new HashSet<>();
    }
}
