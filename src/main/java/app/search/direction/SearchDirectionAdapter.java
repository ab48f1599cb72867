/*
 * Shows a mixed list of place suggestions and section headers held in items, where each item's
 * viewType picks the row: 1 for a suggestion, 2 for a header. onCreateViewHolder builds a
 * DirectionViewHolder or a DefaultHeaderHolder for those types. onBindViewHolder fills them in and
 * turns a header's SuggestType into a city or airport title. suggestCounts, keyed by suggestKey,
 * decides whether a suggestion also shows its region. The click function passed to the constructor
 * goes to every suggestion row.
 */
package app.search.direction;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.list.BaseViewHolder;
import app.ui.list.DefaultHeaderHolder;
import app.ui.list.ListMarker;
import app.util.DateTextBinder;
import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;
import ru.yandex.mobile.avia.kotlin.models.suggests.SuggestType;

public final class SearchDirectionAdapter extends RecyclerView.Adapter implements ListMarker {

    public final Context context;
    public final Function1<ServerPlaceSuggest, Unit> onItemClick;
    /**
     * Every count, view type and bind reads this list by position, so the list has to match what
     * RecyclerView was last told about the items.
     */
    public final List<SearchDirectionItem> items = new ArrayList<>();
    public final LayoutInflater inflater;
    /**
     * Empty by default, so no row shows its region until counts are supplied; a key missing from
     * the map never shows the region.
     */
    public Map<String, Integer> suggestCounts = Collections.emptyMap();

    public SearchDirectionAdapter(Context context, Function1<? super ServerPlaceSuggest, Unit> onItemClick) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onItemClick, "onItemClick");
        this.context = context;
        this.onItemClick = (Function1<ServerPlaceSuggest, Unit>) onItemClick;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Joins name and type with an underscore, so two suggestions with the same name and type share
     * one key and one count.
     */
    public final String suggestKey(ServerPlaceSuggest suggest) {
        return suggest.getName() + "_" + suggest.getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        SearchDirectionItem item = items.get(position);
        int viewType = item.viewType;
        boolean showRegion = false;
        String headerText = null;
        // View types other than 1 and 2 bind nothing.
        if (viewType != 1) {
            if (viewType == 2) {
                DefaultHeaderHolder headerHolder = (DefaultHeaderHolder) holder;
                SuggestType suggestType = item.suggestType;
                if (suggestType != null) {
                    Resources res = context.getResources();
                    Intrinsics.checkExpressionValueIsNotNull(res, "context.resources");
                    Intrinsics.checkParameterIsNotNull(suggestType, "$this$getDisplayedText");
                    Intrinsics.checkParameterIsNotNull(res, "res");
                    // Ordinal 0 picks the city header and 1 the airport header, and any other
                    // ordinal throws NoWhenBranchMatchedException. A null suggestType leaves the
                    // header text null.
                    int ordinal = suggestType.ordinal();
                    int stringId;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }

                        stringId = R.string.search_options_place_header_airport;
                    } else {
                        stringId = R.string.search_options_place_header_city;
                    }

                    headerText = res.getString(stringId);
                    Intrinsics.checkExpressionValueIsNotNull(headerText, "res.getString(stringId)");
                }

                headerHolder.setText(headerText);
            }
        } else {
            DirectionViewHolder directionHolder = (DirectionViewHolder) holder;
            ServerPlaceSuggest keySuggest = item.suggest;
            // A suggestion row must carry a suggest; if it is null, a NullPointerException is
            // thrown.
            if (keySuggest == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Integer count = this.suggestCounts.get(this.suggestKey(keySuggest));
            if (count != null) {
                // The region is shown only when more than one suggestion shares this name and
                // type: a count of 2 shows it, and a count of 1 does not.
                showRegion = (Intrinsics.compare(count.intValue(), 1) > 0);
            }

            Intrinsics.checkParameterIsNotNull(item, "item");
            ServerPlaceSuggest itemSuggest = item.suggest;
            if (itemSuggest == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            directionHolder.suggest = itemSuggest;
            directionHolder.codeView.setText(itemSuggest.getCode());
            ServerPlaceSuggest suggest = directionHolder.suggest;
            if (suggest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("suggest");
                throw null;
            }

            // Once a holder has been measured, it keeps that width, so a recycled row fits its
            // text during the bind.
            if (directionHolder.availableWidth != -1) {
                directionHolder.bindSuggest(suggest, showRegion);
            } else {
                // The available width is only known after the first layout pass.
                View itemView = directionHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                // The listener keeps this bind's suggest and region flag and uses them after the
                // first layout.
                itemView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new DirectionLayoutListener(directionHolder, suggest, showRegion));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        RecyclerView.ViewHolder holder;
        // Any view type other than 1 or 2 throws IllegalArgumentException, and the message names
        // the type.
        switch(viewType) {
            case 1:
                LayoutInflater itemInflater = this.inflater;
                Intrinsics.checkExpressionValueIsNotNull(itemInflater, "inflater");
                Function1<ServerPlaceSuggest, Unit> clickHandler = this.onItemClick;
                Intrinsics.checkParameterIsNotNull(itemInflater, "inflater");
                Intrinsics.checkParameterIsNotNull(clickHandler, "onItemClick");
                View view = itemInflater.inflate(R.layout.vh_search_direction_item, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026tion_item, parent, false)");
                holder = (RecyclerView.ViewHolder)(new DirectionViewHolder(view, clickHandler));
                break;
            case 2:
                LayoutInflater headerInflater = this.inflater;
                Intrinsics.checkExpressionValueIsNotNull(headerInflater, "inflater");
                holder = (RecyclerView.ViewHolder)DefaultHeaderHolder.create(headerInflater, parent);
                break;
            default:
                String message = DateTextBinder.concat("there is no ViewHolder for viewType = ", viewType);
                throw new IllegalArgumentException(message);
        }

        return holder;
    }
}
