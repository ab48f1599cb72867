/*
 * Adapter for the search history list, which mixes two kinds of row chosen by each item's
 * viewType: 1 for a past search and 2 for a date-range header. onCreateViewHolder inflates the
 * matching holder. onBindViewHolder fills it from the same SearchHistoryItem. A search row's title
 * joins departure and arrival place names looked up by id from the first stored options. Its
 * subtitle shows either the trip dates or a generic multi-date label. Swiping and the menu are
 * enabled only when the row holds exactly one options entry.
 */
package app.search.history.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.net.helper.PlaceSuggestRepository;
import app.util.DateUtils;
import app.ui.list.BaseViewHolder;
import app.ui.list.DefaultHeaderHolder;
import app.ui.list.ListMarker;
import app.ui.list.SwipeAdapter;
import app.util.AppUtils;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class SearchHistoryAdapter extends SwipeAdapter<SearchHistoryItem, RecyclerView.ViewHolder> implements ListMarker {
    public SearchHistoryFragment.OnItemClickListener clickListener;
    public SearchHistoryFragment.OnItemDeleteListener deleteListener;

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item, so items must carry 1 or 2 or onCreateViewHolder
        // throws.
        return this.items.get(position).viewType;
    }

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String text;
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        Object rawItem = this.items.get(position);
        SearchHistoryItem searchHistoryItem = (SearchHistoryItem) rawItem;
        int viewType = searchHistoryItem.viewType;
        // Any item type other than 1 or 2 is left unbound.
        if (viewType != 1) {
            if (viewType == 2) {
                DefaultHeaderHolder defaultHeaderHolder = (DefaultHeaderHolder) baseViewHolder;
                DateRange dateRange = searchHistoryItem.range;
                // A header without a range gets null text, clearing whatever a reused holder
                // showed before.
                if (dateRange != null) {
                    Resources resources = this.context.getResources();
                    int ordinal = dateRange.ordinal();
                    // This starting value is what ELEVEN_MONTHS (ordinal 20) ends up with, since
                    // its case below breaks without reassigning.
                    int stringId = R.string.search_eleven_months_ago;
                    // Cases follow the declaration order of DateRange: for example, ordinal 7 is
                    // WEEK and gives the week-ago string.
                    switch (ordinal) {
                        case 0:
                            stringId = R.string.search_today;
                            break;
                        case 1:
                            stringId = R.string.search_yesterday;
                            break;
                        case 2:
                            stringId = R.string.search_two_day_ago;
                            break;
                        case 3:
                            stringId = R.string.search_three_days_ago;
                            break;
                        case 4:
                            stringId = R.string.search_four_days_ago;
                            break;
                        case 5:
                            stringId = R.string.search_five_days_ago;
                            break;
                        case 6:
                            stringId = R.string.search_six_days_ago;
                            break;
                        case 7:
                            stringId = R.string.search_week_ago;
                            break;
                        case 8:
                            stringId = R.string.search_two_week_ago;
                            break;
                        case 9:
                            stringId = R.string.search_three_weeks_ago;
                            break;
                        case 10:
                            stringId = R.string.search_month_ago;
                            break;
                        case 11:
                            stringId = R.string.search_two_months_ago;
                            break;
                        case 12:
                            stringId = R.string.search_three_months_ago;
                            break;
                        case 13:
                            stringId = R.string.search_four_months_ago;
                            break;
                        case 14:
                            stringId = R.string.search_five_months_ago;
                            break;
                        case 15:
                            stringId = R.string.search_six_months_ago;
                            break;
                        case 16:
                            stringId = R.string.search_seven_months_ago;
                            break;
                        case 17:
                            stringId = R.string.search_eight_months_ago;
                            break;
                        case 18:
                            stringId = R.string.search_nine_months_ago;
                            break;
                        case 19:
                            stringId = R.string.search_ten_months_ago;
                            break;
                        case 20:
                            break;
                        case 21:
                            stringId = R.string.search_year_ago_and_earlier;
                            break;
                        default:
                            // Unreachable with the current 22 constants; it only fires if new ones
                            // are added without extending this switch.
                            throw new NoWhenBranchMatchedException();
                    }
                    text = resources.getString(stringId);
                } else {
                    text = null;
                }
                defaultHeaderHolder.setText(text);
                return;
            }
            return;
        }
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) baseViewHolder;
        // A reused holder may still be swiped open from its previous row, so it is closed before
        // new data is bound.
        historyViewHolder.swipeLayout.close(false, true);
        historyViewHolder.item = searchHistoryItem;
        boolean singleOption = false;
        // A null options list counts as zero entries, giving the placeholder title and no
        // subtitle.
        boolean hasOptions = (searchHistoryItem.options != null ? searchHistoryItem.options.size() : 0) > 0;
        if ((searchHistoryItem.options != null ? searchHistoryItem.options.size() : 0) == 1) {
            singleOption = true;
        }
        // Only a row with exactly one options entry can be swiped; rows with several keep swipe
        // disabled.
        historyViewHolder.swipeLayout.setSwipeEnabled(singleOption);
        if (hasOptions) {
            List<SearchOptions> list = searchHistoryItem.options;
            SearchOptions searchOptions = list.get(0);
            TextView titleView = historyViewHolder.titleView;
            // Builds "departure → arrival" from the first entry's place ids, each passed through
            // the holder's suggestion formatter.
            CharSequence concat = TextUtils.concat(new CharSequence[]{historyViewHolder.formatSuggestTitle(PlaceSuggestRepository.getSuggest(searchOptions.getFromId())), " \u2192 ", historyViewHolder.formatSuggestTitle(PlaceSuggestRepository.getSuggest(searchOptions.getToId()))});
            titleView.setText(concat);
            TextView subtitleView = historyViewHolder.subtitleView;
            if (singleOption) {
                Date forwardDate = searchOptions.getForwardDate();
                Date backwardDate = searchOptions.getBackwardDate();
                // No return date means a one-way search, shown as a single day-month date.
                if (backwardDate == null) {
                    DateFormat dayMonthFormat = DateUtils.getDayMonthFormat();
                    text = dayMonthFormat.format(forwardDate);
                } else {
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    // The calendar is shared through DateUtils.INSTANCE, so the outbound month and
                    // day must be read before it is reset to the return date. Fields 2 and 5 are
                    // Calendar.MONTH and Calendar.DAY_OF_MONTH.
                    dateUtils.getDefaultCalendar().setTime(forwardDate);
                    int forwardMonth = dateUtils.getDefaultCalendar().get(2);
                    int forwardDay = dateUtils.getDefaultCalendar().get(5);
                    dateUtils.getDefaultCalendar().setTime(backwardDate);
                    // Within one month only the day of the outbound date is shown
                    if (forwardMonth == dateUtils.getDefaultCalendar().get(2)) {
                        // For example, an outbound date on the 3rd and a return on the 10th of the
                        // same month give "3 - " followed by the return date in day-month form.
                        text = forwardDay + " - " + DateUtils.getDayMonthFormat().format(backwardDate);
                    } else {
                        // Across different months, both ends are written in full day-month form.
                        DateFormat forwardFormat = DateUtils.getDayMonthFormat();
                        String forwardText = forwardFormat.format(forwardDate);
                        String backwardText = DateUtils.getDayMonthFormat().format(backwardDate);
                        text = forwardText + " - " + backwardText;
                    }
                }
            } else {
                View view = historyViewHolder.itemView;
                Resources itemResources = view.getResources();
                // Several options share one row, so no single date range applies and a generic
                // string is shown instead.
                text = itemResources.getString(R.string.search_few_dates);
            }
            subtitleView.setText(text);
        } else {
            // Without options there is no route to name, so a dash stands in and the subtitle is
            // cleared.
            historyViewHolder.titleView.setText(" - ");
            historyViewHolder.subtitleView.setText((CharSequence) null);
        }
        // The menu appears under the same single-option rule as swiping.
        AppUtils.toggleVisibility(historyViewHolder.menuView, singleOption);
        bindSwipeLayout(baseViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type numbers match those getItemViewType reads from the items.
        if (viewType == 1) {
            View view = this.inflater.inflate(R.layout.vh_search_history_item, parent, false);
            // Each action gets this adapter, so row clicks, expansion and deletion run against
            // this adapter's state.
            return new HistoryViewHolder(view, new ExpandGroupAction(this), new OpenItemAction(this), new DeleteItemAction(this));
        } else if (viewType == 2) {
            return DefaultHeaderHolder.create(this.inflater, parent);
        } else {
            // Any type besides 1 or 2 is rejected here instead of producing a blank row.
            throw new IllegalArgumentException("there is no ViewHolder for viewType = " + viewType);
        }
    }
}
