/*
 * Screen that lists saved searches grouped under relative-date headers and by place, with open and
 * delete actions wired to the adapter. onViewCreated binds the views and the toolbar, builds the
 * adapter with its click and delete listeners, and starts an Rx pipeline on the io scheduler. That
 * pipeline loads every saved search, sorts and reduces it, and hands the resulting list to a
 * SearchOptionsConsumer bound to the presenter on the main thread. Through the SearchOptionsView
 * callbacks, showSearchOptions rebuilds the rows and registers a dynamic shortcut, and
 * removeSearchOptions drops a group row and any header left empty. Both callbacks return early
 * until viewCreated is set.
 */
package app.search.history.adapter;

import app.net.helper.PlaceSuggestRepository;
import app.flights.presenter.BasePresenter;
import app.flights.presenter.BiFunctionAdapter;
import app.analytics.Analytics;
import app.util.AppUtils;
import app.flights.presenter.DeleteSearchOptionsAction;
import app.flights.presenter.FunctionAdapter;
import app.flights.presenter.LatestSearchReducer;
import app.flights.presenter.ListAccumulator;
import app.flights.presenter.ListToObservable;
import app.flights.presenter.LoadAllSearchOptionsAction;
import app.flights.presenter.SearchDateDescComparator;
import app.avia.android.core.feature.mvp.presenter.SearchOptionsConsumer;
import app.avia.android.core.feature.mvp.presenter.SearchOptionsMapper;
import app.flights.presenter.SearchOptionsPresenter;
import app.flights.presenter.SearchOptionsSelectedAction;
import app.flights.presenter.TreeMapValuesToObservable;
import app.ui.view.SearchOptionsView;
import app.ui.BasePresenterFragment;
import app.util.ShortcutsHelper;
import app.ui.list.DividerItemDecoration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;
import ru.yandex.mobile.avia.persistence.SearchOptions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.internal.operators.OnSubscribeLift;
import rx.internal.operators.OperatorToObservableSortedList;
import rx.schedulers.Schedulers;

public final class SearchHistoryFragment extends BasePresenterFragment
        implements SearchOptionsView {

    /**
     * Assigned in onViewCreated, where its click and delete listeners are also set.
     */
    public SearchHistoryAdapter adapter;

    /**
     * Both bound from the inflated layout in onViewCreated; HistoryAction kind 0 gives them
     * opposite flags.
     */
    public RecyclerView historyList;

    public FrameLayout emptyPlaceholder;

    public CustomToolbar toolbar;

    @Override
    public BasePresenter createPresenter(Bundle savedInstanceState) {
        // The presenter receives this fragment as its SearchOptionsView.
        return new SearchOptionsPresenter(savedInstanceState, this);
    }

    @Override
    public void showSearchOptions(List<? extends SearchOptions> items) {
        // The adapter exists only after onViewCreated, so earlier calls are dropped.
        if (!viewCreated) {
            return;
        }

        // Only the first entry becomes a shortcut; an empty list skips this step.
        if (!items.isEmpty()) {
            // add the latest search as a dynamic shortcut
            SearchOptions latest = items.get(0);
            Context context = adapter.context;
            SimpleDateFormat format = new SimpleDateFormat("dd.MM");
            // The label reads FROM-TO, dd.MM and, when there is a return date, -dd.MM; for codes
            // AAA and BBB with dates of 5 and 12 March it is "AAA-BBB, 05.03-12.03". A place with
            // no suggest appends the text "null".
            StringBuilder builder = new StringBuilder();
            PlaceSuggest from = PlaceSuggestRepository.getSuggest(latest.getFromId());
            builder.append(from != null ? from.getCode() : null);
            builder.append('-');
            PlaceSuggest to = PlaceSuggestRepository.getSuggest(latest.getToId());
            builder.append(to != null ? to.getCode() : null);
            builder.append(", ");
            builder.append(format.format(latest.getForwardDate()));
            Date backwardDate = latest.getBackwardDate();
            if (backwardDate != null) {
                builder.append('-');
                builder.append(format.format(backwardDate));
            }
            String label = builder.toString();
            String title = context.getString(R.string.shortcut_dynamic_history);
            // The same label fills both text arguments, and the search id goes along with it.
            ShortcutsHelper.addShortcut(context, title, label, label, R.drawable.shortcut_history, latest.getId());
        }

        // Rows are rebuilt from scratch on every call, so no earlier grouping survives.
        adapter.items.clear();

        if (items.size() == 0) {

            // With no searches, the cleared list is published and the adapter shows zero rows.
            adapter.notifyDataSetChanged();

        } else {
            // A single reference time is used so that every item is bucketed against the same day.
            Date now = new Date();

            // addedDateRanges lets each header appear once, addedDestinations records place ids
            // already shown, and groups maps a place id to its row so that later searches with
            // that id join the existing row.
            Set<DateRange> addedDateRanges = new HashSet<>();
            Set<String> addedDestinations = new HashSet<>();
            Map<String, SearchHistoryItem> groups = new HashMap<>();
            SearchHistoryItem group;

            // group by search date and destinations
            for (SearchOptions item : items) {
                Date searchDate = item.getSearchDate();
                // whole days between the search and now
                int days = Math.max(0,
                        (int) ((AppUtils.startOfDay(now).getTime() - AppUtils.startOfDay(searchDate).getTime()) / 86400000));
                // Days map to buckets: 0 is TODAY, 1 to 6 each have their own range, 7–13 WEEK,
                // 14–20 TWO_WEEKS, 21–27 THREE_WEEKS, 28–59 MONTH, then 30-day steps up to
                // ELEVEN_MONTHS (330–364), and 365 or more YEAR_AGO_AND_EARLIER. For example, 45
                // days falls in MONTH and 95 in THREE_MONTHS. Math.max turns searches dated after
                // now into 0, which is TODAY.
                DateRange dateRange;
                if (days < 1) {
                    dateRange = DateRange.TODAY;
                } else if (days == 1) {
                    dateRange = DateRange.YESTERDAY;
                } else if (days == 2) {
                    dateRange = DateRange.TWO_DAYS;
                } else if (days == 3) {
                    dateRange = DateRange.THREE_DAYS;
                } else if (days == 4) {
                    dateRange = DateRange.FOUR_DAYS;
                } else if (days == 5) {
                    dateRange = DateRange.FIVE_DAYS;
                } else if (days == 6) {
                    dateRange = DateRange.SIX_DAYS;
                } else if (days < 14) {
                    dateRange = DateRange.WEEK;
                } else if (days < 21) {
                    dateRange = DateRange.TWO_WEEKS;
                } else if (days < 28) {
                    dateRange = DateRange.THREE_WEEKS;
                } else if (days < 60) {
                    dateRange = DateRange.MONTH;
                } else if (days < 90) {
                    dateRange = DateRange.TWO_MONTHS;
                } else if (days < 120) {
                    dateRange = DateRange.THREE_MONTHS;
                } else if (days < 150) {
                    dateRange = DateRange.FOUR_MONTHS;
                } else if (days < 180) {
                    dateRange = DateRange.FIVE_MONTHS;
                } else if (days < 210) {
                    dateRange = DateRange.SIX_MONTHS;
                } else if (days < 240) {
                    dateRange = DateRange.SEVEN_MONTHS;
                } else if (days < 270) {
                    dateRange = DateRange.EIGHT_MONTHS;
                } else if (days < 300) {
                    dateRange = DateRange.NINE_MONTHS;
                } else if (days < 330) {
                    dateRange = DateRange.TEN_MONTHS;
                } else if (days < 365) {
                    dateRange = DateRange.ELEVEN_MONTHS;
                } else {
                    dateRange = DateRange.YEAR_AGO_AND_EARLIER;
                }
                // A header is added only the first time its range appears, and only when this
                // search's place has no row yet; a search that joins an existing group never
                // creates a header.
                if (!addedDateRanges.contains(dateRange) && !addedDestinations.contains(item.calculatePlaceId())) {
                    addedDateRanges.add(dateRange);
                    // Headers carry a range and no options; removeSearchOptions recognizes them by
                    // viewType 2.
                    SearchHistoryItem header = new SearchHistoryItem(2, null);
                    header.range = dateRange;
                    adapter.items.add(header);
                }

                String itemId = item.calculatePlaceId();
                // Grouping is by calculatePlaceId alone, so searches with the same key share one
                // row whatever their dates; the row sits where the first such search appeared in
                // the input.
                group = groups.get(itemId);
                if (group == null) {
                    group = new SearchHistoryItem(1, null);
                    group.options = new ArrayList<>();
                    groups.put(itemId, group);
                    adapter.items.add(group);
                }
                addedDestinations.add(item.calculatePlaceId());
                List<SearchOptions> groupOptions = group.options;
                if (groupOptions != null) {
                    groupOptions.add(item);
                }
            }
            // One full refresh after all rows are in place.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragmnet_search_history, container, false);
    }

    @Override
    public void onPause() {
        AppUtils.f0(this);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The casts fail at once if the layout holds other view types under these ids.
        View toolbarView = view.findViewById(R.id.search_history_toolbar);
        this.toolbar = (CustomToolbar) toolbarView;

        View searchListView = view.findViewById(R.id.search_history_list);
        this.historyList = (RecyclerView) searchListView;

        View emptyHistoryPlaceholderView = view.findViewById(R.id.search_empty_history_placeholder);
        this.emptyPlaceholder = (FrameLayout) emptyHistoryPlaceholderView;

        CustomToolbar customToolbar = this.toolbar;
        // The back arrow runs HistoryAction kind 1, which presses back on the activity.
        customToolbar.setLeftIconRes(R.drawable.icon_action_backward, new HistoryAction(1, this));

        FragmentActivity activity = getActivity();
        // The adapter takes the activity as its context, which showSearchOptions later uses for
        // strings and the shortcut; a detached fragment throws here.
        if (activity == null) {
            throw new NullPointerException();
        }
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(activity);
        this.adapter = adapter;
        // HistoryAction kind 0, which derives the list and placeholder flags from the item count,
        // is passed to J0 together with the adapter.
        AppUtils.J0(adapter, new HistoryAction(0, this));
        // Opening a search hands the target fragment a new SearchOptions built from it. This
        // screen is popped off the back stack only when that target is a listener and the view
        // still exists; with no suitable target nothing happens.
        adapter.clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(SearchOptions options) {
                Fragment fragment = getTargetFragment();
                if (fragment instanceof OnItemClickListener) {
                    ((OnItemClickListener) fragment).onItemClick(new SearchOptions(options));
                    if (viewCreated) {
                        FragmentManager histFragManager = getFragmentManager();
                        if (histFragManager != null) {
                            histFragManager.popBackStack();
                        }
                    }
                }
            }
        };
        // Deletion reports an analytics event, then runs DeleteSearchOptionsAction with
        // subscription on the io scheduler. The result arrives on the main thread at
        // SearchOptionsSelectedAction, built with the presenter and the deleted options.
        adapter.deleteListener = new OnItemDeleteListener() {
            @Override
            public void onItemDelete(SearchOptions options) {
                SearchOptionsPresenter presenter = (SearchOptionsPresenter) getPresenter();

                Analytics.reportEvent("history/delete");

                AppUtils.s1(new DeleteSearchOptionsAction(options))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SearchOptionsSelectedAction<>(presenter, options));
            }
        };
        RecyclerView list = this.historyList;
        // Rows are not laid out without a layout manager; the default LinearLayoutManager stacks
        // them vertically.
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(this.adapter);

        FragmentActivity activity3 = getActivity();
        if (activity3 == null) {
            throw new NullPointerException();
        }
        // The divider decoration needs an attached activity too.
        list.addItemDecoration(new DividerItemDecoration(activity3));

        // load the saved searches: sort by search date, group them and show the result
        SearchOptionsPresenter presenter = (SearchOptionsPresenter) getPresenter();
        // Loads every saved search and flattens the list into single SearchOptions so the sort
        // operator can compare them one by one.
        Observable searchOptions = AppUtils.s1(LoadAllSearchOptionsAction.INSTANCE).flatMap(ListToObservable.INSTANCE);
        SearchDateDescComparator comparison = SearchDateDescComparator.INSTANCE;
        Object comparisonObject = comparison;
        // BiFunctionAdapter turns SearchDateDescComparator into the Func2 that
        // OperatorToObservableSortedList expects. That operator collects the whole stream and
        // emits it once as a single sorted list.
        Func2 sortFunction = (Func2) (comparisonObject != null ? new BiFunctionAdapter(comparison) : comparisonObject);
        // 10 is the initial capacity of the list that the operator collects into before emitting.
        OperatorToObservableSortedList sortOperator = new OperatorToObservableSortedList<>(sortFunction, 10);
        Observable sorted = searchOptions.lift(sortOperator).flatMap(new SearchOptionsMapper<>(presenter));
        Comparator comparator = presenter.comparator;
        // The sorted stream is passed to D with an empty TreeMap ordered by the presenter's
        // comparator and LatestSearchReducer, and TreeMapValuesToObservable flattens the result.
        Observable grouped = AppUtils.D(sorted, new TreeMap<>(comparator), LatestSearchReducer.INSTANCE)
                .flatMap(TreeMapValuesToObservable.INSTANCE);
        // subscribeOn moves subscription to the whole chain above, including loading and sorting,
        // onto the io scheduler; the consumer runs on the main thread.
        AppUtils.D(grouped, new ArrayList<>(), ListAccumulator.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchOptionsConsumer<>(presenter));
    }

    @Override
    public void removeSearchOptions(String id) {
        // Nothing to update before the adapter exists.
        if (!viewCreated) {
            return;
        }
        SearchHistoryAdapter historyAdapter = this.adapter;

        // position of the group whose first search has this id
        Iterator<SearchHistoryItem> iterator = historyAdapter.items.iterator();
        int shift = 0;
        int position = 0;
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            List<SearchOptions> groupOptions = iterator.next().options;
            SearchOptions first;
            String firstId;
            // Rows without options, such as headers, yield a null id, and Objects.equals matches
            // them only when id is null too.
            if (groupOptions != null && (first = CollectionsKt.getOrNull(groupOptions, 0)) != null) {
                firstId = first.getId();
            } else {
                firstId = null;
            }
            if (Objects.equals(firstId, id)) {
                break;
            }
            position++;
        }
        // An id found in no row leaves the list untouched.
        if (position == -1) {
            return;
        }
        // The whole group row goes, including any other searches it holds.
        historyAdapter.items.remove(position);
        historyAdapter.notifyItemRemoved(position);

        // date headers that are left without searches after them
        LinkedHashSet<Integer> emptyHeaders = new LinkedHashSet<>();
        // The LinkedHashSet keeps the found indices in ascending order.
        int index = 0;
        for (SearchHistoryItem item : historyAdapter.items) {
            int nextIndex = index + 1;
            if (index < 0) {
                // index turns negative only after int overflow, which CollectionsKt reports by
                // throwing.
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            boolean isLast = index == historyAdapter.items.size() - 1;
            boolean nextIsHeader = !isLast && historyAdapter.items.get(nextIndex).viewType == 2;
            boolean isHeader = item.viewType == 2;
            // A header is empty when it is the last row or the next row is a header too; for rows
            // [header, header, group], only index 0 is marked.
            if (isHeader && (isLast || nextIsHeader)) {
                emptyHeaders.add(index);
            }
            index = nextIndex;
        }
        Iterator<Integer> headerIterator = emptyHeaders.iterator();
        while (headerIterator.hasNext()) {
            int headerPosition = headerIterator.next() - shift - shift;
            historyAdapter.items.remove(headerPosition);
            historyAdapter.notifyItemRemoved(headerPosition);
            shift--;
        }
    }

    /**
     * Implemented by the delete listener set in onViewCreated; DeleteItemAction passes it the
     * first search of a row.
     */
    public interface OnItemDeleteListener {

        void onItemDelete(SearchOptions options);
    }

    /**
     * Implemented by the adapter's click listener and checked for on the target fragment, which
     * then receives the chosen search.
     */
    public interface OnItemClickListener {

        void onItemClick(SearchOptions options);
    }
}
