/*
 * Screen for editing a flight search: departure, arrival, dates, passengers with class, and the
 * search button. All state lives in one lazily created SearchOptions that is reached through
 * getSearchOptions. onCreate may fill it from arguments. onViewCreated then loads temporary
 * options from config (and may auto-submit them), or starts an async history load, and finally
 * clears the temporary options. Pickers opened by SearchOptionsClickListener and
 * SearchOptionsToolbarAction report back through the implemented listener interfaces. Those
 * methods change the options and then re-bind only the affected row through update methods, which
 * do nothing until viewCreated is true. performSearch validates the options and opens
 * WebSearchFragment.
 */
package app.search.history.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.analytics.Analytics;
import app.util.AppUtils;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.ClassOfService;
import ru.yandex.mobile.avia.kotlin.models.PassengerType;
import ru.yandex.mobile.avia.kotlin.models.PointOfTrip;
import ru.yandex.mobile.avia.kotlin.models.suggests.ServerPlaceSuggest;
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar;
import ru.yandex.mobile.avia.persistence.PlaceSuggest;
import ru.yandex.mobile.avia.persistence.SearchOptions;
import ru.yandex.mobile.avia.persistence.SearchOptionsDao;
import ru.yandex.mobile.avia.persistence.db.DbHelper;

import app.model.event.SnackBarEvent;
import app.net.helper.PlaceSuggestRepository;
import app.net.helper.InternetHelper;
import app.net.helper.SnackBarPresenter;
import app.search.history.WebSearchFragment;
import app.search.history.adapter.SearchHistoryFragment.OnItemClickListener;
import app.search.direction.PlaceSelectionListener;
import app.calendar.ui.DateRangeListener;
import app.passengers.option.ServiceClassListener;
import app.util.async.SearchOptionsListCall;
import app.ui.BaseFragment;

/**
 * fragment for edit search options
 **/
@SuppressWarnings("ConstantConditions")
public class SearchOptionsFragment extends BaseFragment implements DateRangeListener, OnItemClickListener, PlaceSelectionListener, ServiceClassListener {

    private static final String    ARG_OPTIONS = "arg_options";
    private static final String    ARG_SEARCH_OPTIONS = "arg_search_options";
    /**
     * On first access the lazy value runs DefaultSearchOptionsProvider. All reads and writes go
     * through getSearchOptions, so every change lands on this one instance.
     */
    public final        Lazy<SearchOptions> searchOptions = AppUtils.lazy(DefaultSearchOptionsProvider.INSTANCE);

    /**
     * Assigned in onViewCreated and null before that. swapPlaces treats null as not ready, and
     * onPause checks for it.
     */
    public AnimatedTextPair swapAnimation;
    public final SearchDateFormatter formatter = new SearchDateFormatter();
    public CustomToolbar toolbar;

    public TextView searchFromLabel;
    public TextView searchFromTitle;
    public TextView searchToLabel;
    public TextView searchToTitle;
    public TextView whenLabel;
    public TextView whenTitle;
    public TextView passengersAndClassTitle;
    public TextView findBtn;

    // region Lifecycle methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InternetHelper.hasInternet(true);

        // Arguments are applied only on first creation, not when the fragment is restored with
        // saved state.
        if (savedInstanceState == null) {
            // check arguments
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey(ARG_OPTIONS)) {
                SearchOptions options = Parcels.unwrap(getArguments() != null ? getArguments().getParcelable(ARG_OPTIONS) : null);
                // fillFrom copies into the lazy instance, so this may be the call that first
                // creates it through the provider.
                getSearchOptions().fillFrom(options);
            }
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_options, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // jump the swap animation to its end values on pause
        if (swapAnimation != null && swapAnimation.animatorSet != null) {
            // Putting the animated properties at their end values keeps a swap from being left
            // half done while the fragment is paused.
            swapAnimation.animatorSet.setupEndValues();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //correct forward date and backward date if it is earlier than now
        clampDatesToToday(getSearchOptions());
        updateWhenRow();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getConfig temporary options
        SearchOptions tempOptions = getConfig().getCurrentSearchOptions();

        // find views
        toolbar = view.findViewById(R.id.search_options_toolbar);
        searchFromLabel = view.findViewById(R.id.search_options_from_label);
        searchFromTitle =   view.findViewById(R.id.search_options_from_title);
        searchToLabel =     view.findViewById(R.id.search_options_to_label);
        searchToTitle =     view.findViewById(R.id.search_options_to_title);
        whenLabel =         view.findViewById(R.id.search_options_when_label);
        whenTitle =         view.findViewById(R.id.search_options_when_value);
        passengersAndClassTitle = view.findViewById(R.id.search_options_passengers_and_class_value);
        findBtn =         view.findViewById(R.id.search_options_find_btn);

        // set row click listeners
        view.findViewById(R.id.search_options_when_row).setOnClickListener(new SearchOptionsClickListener(0, this));
        view.findViewById(R.id.search_options_passengers_and_class_row).setOnClickListener(new SearchOptionsClickListener(1, this));
        view.findViewById(R.id.search_options_find_btn).setOnClickListener(new SearchOptionsClickListener(2, this));
        view.findViewById(R.id.search_options_from_row).setOnClickListener(new SearchOptionsClickListener(3, this));
        view.findViewById(R.id.search_options_to_row).setOnClickListener(new SearchOptionsClickListener(4, this));
        // swap departure and arrival
        view.findViewById(R.id.search_options_swap_btn).setOnClickListener(new SearchOptionsClickListener(5, this));
        //load options
        Boolean autoSubmit = getConfig().getAutoSubmitForm();
        // The auto-submit flag is reset first so that it fires once. When the departure has
        // neither an id nor a non-blank name, it falls back to the user's city, if that city has a
        // suggest. Then the search runs at once.
        if (autoSubmit && tempOptions != null) {
            getConfig().setSearchFormAutoSubmit(false);
            if (TextUtils.isEmpty(tempOptions.getFromId())
                    && (tempOptions.getFromName() == null || StringsKt.isBlank(tempOptions.getFromName()))) {
                String city = getConfig().getCity();
                if (PlaceSuggestRepository.getSuggest(city) != null) {
                    tempOptions.setFromId(city);
                }
            }
            getSearchOptions().fillFrom(tempOptions);
            performSearch();
        } else if (SearchOptions.isValid(tempOptions)) { //load temp options
            getSearchOptions().fillFrom(tempOptions);
        } else if (TextUtils.isEmpty(getSearchOptions().getToId())) { //load last search options
            SearchOptionsDao searchOptionsDao = DbHelper.getSearchOptionsDao();
            AppUtils.fromCallable(new SearchOptionsListCall(searchOptionsDao))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchOptionsObserver<>(this));
        }

        // clear temp options.
        getConfig().setCurrentSearchOptions(null);

        swapAnimation = new AnimatedTextPair(searchFromTitle, searchToTitle);
        // The vertical gap between the two titles is only known after layout. The listener returns
        // without removing itself until viewCreated is true, then measures once and removes
        // itself. For example, titles at window y 300 and 420 give distance 120.
        searchFromTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!viewCreated) {
                    return;
                }
                searchFromTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AnimatedTextPair animation = swapAnimation;
                if (animation != null) {
                    // vertical distance between the from and to titles
                    int[] fromLocation = new int[2];
                    int[] toLocation = new int[2];
                    animation.fromView.getLocationInWindow(fromLocation);
                    animation.toView.getLocationInWindow(toLocation);
                    animation.distance = Math.abs(fromLocation[1] - toLocation[1]);
                }
            }
        });

        // add actions on toolbar
        /**search history*/
        toolbar.addRightIcon(R.drawable.ic_history, new SearchOptionsToolbarAction(0, this));

        /**toggle side menu, back*/
        if (AppUtils.isRootFragment(this)) {
            toolbar.setLeftIconRes(R.drawable.icon_action_bar_menu, new SearchOptionsToolbarAction(1, this));
        } else {
            toolbar.setLeftIconRes(R.drawable.icon_action_backward, new SearchOptionsToolbarAction(2, this));
        }

        // refresh view
        refreshAll();
    }
    // endregion

    // region Search

    public final void performSearch() {

        // set tomorrow as forward date if not set
        if (getSearchOptions().getForwardDate() == null) {
            // Tomorrow is set at the current time of day, and the row is redrawn.
            final Date date = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 1);
            getSearchOptions().setForwardDate(c.getTime());
            updateWhenRow();
        }

        // check on same place
        boolean isSame = false;
        String fromId = getSearchOptions().getFromId();
        String toId = getSearchOptions().getToId();
        // TextUtils.equals is also true when both ids are null, so two unset ids count as the same
        // place.
        if (TextUtils.equals(fromId, toId)) {
            isSame = true;
        } else {
            PlaceSuggest from = PlaceSuggestRepository.getSuggest(fromId);
            PlaceSuggest to = PlaceSuggestRepository.getSuggest(toId);
            // If either id has no known suggest, the places are treated as the same. The error
            // still needs the names to match, as below.
            if (from != null && to != null) {
                // Two airports in one city, or a city and one of its airports in either order,
                // count as the same place.
                if (from.isAirport() && to.isAirport() && TextUtils.equals(from.getCityId(), to.getCityId())) {
                    isSame = true;
                } else if (from.isCity() && to.isAirport() && TextUtils.equals(from.getId(), to.getCityId())) {
                    isSame = true;
                } else if (from.isAirport() && to.isCity() && TextUtils.equals(to.getId(), from.getCityId())) {
                    isSame = true;
                }
            } else {
                isSame = true;
            }
        }
        // The error needs the free-text names to be equal too, which includes both being null. The
        // departure row is then redrawn with badResult true.
        if (isSame && Objects.equals(getSearchOptions().getFromName(), getSearchOptions().getToName())) {
            SnackBarPresenter.post(SnackBarEvent.ofResource(R.string.error_same_from_and_to));
            updateFromRow(true);
            return;
        }

        // check expire date
        final Date forwardDate = getSearchOptions().getForwardDate();
        if (forwardDate != null) {
            // The cutoff is yesterday at 23:59:59 by the device clock. A forward date yesterday at
            // 23:00 is expired, while today at 00:00 passes.
            Calendar search = Calendar.getInstance();
            search.add(Calendar.DATE, -1);
            search.set(Calendar.HOUR_OF_DAY, 23);
            search.set(Calendar.MINUTE, 59);
            search.set(Calendar.SECOND, 59);
            if (forwardDate.before(search.getTime())) {
                SnackBarPresenter.post(SnackBarEvent.ofResource(R.string.search_date_expire_message));
                // Both dates are cleared, so the user must pick a new range. The find button state
                // is refreshed.
                getSearchOptions().setForwardDate(null);
                getSearchOptions().setBackwardDate(null);
                updateWhenRow();
                updateFindButton();
                return;
            }
        }

        // With no connection the search stops here without any further change.
        if (!InternetHelper.hasInternet(true)) {
            return;
        }

        // An arrival is required, given either as an id or as a free-text name.
        if (TextUtils.isEmpty(getSearchOptions().getToId()) && TextUtils.isEmpty(getSearchOptions().getToName())) {
            updateToRow();
            return;
        }

        //todo not use db on ui thread
        if (getSearchOptions().getFromName() == null && getSearchOptions().getToName() == null) {
            DbHelper.getSearchOptionsDao().insertOrReplace(SearchOptions.prepareForSaving(getSearchOptions()));
        }

        // report the search event
        Analytics.reportEvent("search/from_options");

        // search
        SearchOptions currentOptions = getSearchOptions();
        Fragment searchFragment = new WebSearchFragment();
        Bundle arguments = new Bundle();
        // The options are wrapped with Parceler under ARG_SEARCH_OPTIONS for WebSearchFragment.
        arguments.putParcelable(ARG_SEARCH_OPTIONS, Parcels.wrap(currentOptions));
        searchFragment.setArguments(arguments);
        AppUtils.showFragment(this, searchFragment, false, "WebSearchFragment");
    }
    // endregion

    // region Views updates and refresh

    public final void refreshAll() {
        updateFromRow(false);
        updateToRow();
        updateWhenRow();
        updatePassengersRow();
        updateFindButton();
    }

    public final void updateFindButton() {
        if (!viewCreated) {
            return;
        }
        SearchOptions options = getSearchOptions();
        // These are plain null checks, so an empty id or name still counts as set here.
        findBtn.setEnabled((options.getFromId() != null || options.getFromName() != null)
                && (options.getToId() != null || options.getToName() != null));
    }

    public final void updateFromRow(boolean badResult) {
        if (!viewCreated) {
            return;
        }
        SearchOptions options = getSearchOptions();
        // badResult is true only from the same-place error in performSearch.
        formatter.bindPlace(options.getFromId(), options.getFromName(), badResult, R.string.search_options_from, searchFromLabel, searchFromTitle);
    }

    public final void updateToRow() {
        if (!viewCreated) {
            return;
        }
        SearchOptions options = getSearchOptions();
        formatter.bindPlace(options.getToId(), options.getToName(), false, R.string.search_options_to, searchToLabel, searchToTitle);
    }

    public final void updateWhenRow() {
        if (!viewCreated) {
            return;
        }
        SearchOptions options = getSearchOptions();
        // The label shows only when there is a forward date. Without one, the title shows the
        // placeholder text and is disabled.
        boolean hasDate = options.getForwardDate() != null;
        AppUtils.setVisible(whenLabel, hasDate);
        whenTitle.setEnabled(hasDate);
        if (!hasDate) {
            whenTitle.setText(R.string.search_options_when);
        } else {
            Resources resources = whenTitle.getResources();
            CharSequence text;
            if (options.getBackwardDate() != null) {
                // A round trip shows the forward and return dates on two lines.
                text = TextUtils.concat(formatter.formatDate(resources, options.getForwardDate()), "\n",
                        formatter.formatDate(resources, options.getBackwardDate()));
            } else {
                text = formatter.formatDate(resources, options.getForwardDate());
            }
            whenTitle.setText(text);
        }
    }

    public final void updatePassengersRow() {
        if (!viewCreated) {
            return;
        }
        SearchOptions options = getSearchOptions();
        Resources resources = passengersAndClassTitle.getResources();
        StringBuilder builder = new StringBuilder();
        // Adults are always listed. Children and infants appear only when above zero. Each part
        // ends with ",\n" and the class comes last, for example "<2 adults>,\n<1
        // infant>,\nbusiness".
        builder.append(AppUtils.getPassengersText(PassengerType.ADULTS, resources, options.getAdultsCount()));
        builder.append(",\n");
        if (options.getChildrenCount() > 0) {
            builder.append(AppUtils.getPassengersText(PassengerType.CHILDREN, resources, options.getChildrenCount()));
            builder.append(",\n");
        }
        if (options.getInfantsCount() > 0) {
            builder.append(AppUtils.getPassengersText(PassengerType.INFANTS, resources, options.getInfantsCount()));
            builder.append(",\n");
        }
        ClassOfService classOfService = options.getClassOfService();
        int classTextId;
        // Ordinal 0 maps to economy and 1 to business. Any other constant throws
        // NoWhenBranchMatchedException, so a new ClassOfService value needs a case here.
        switch (classOfService.ordinal()) {
            case 0:
                classTextId = R.string.trip_class_economic;
                break;
            case 1:
                classTextId = R.string.trip_class_business;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Lowercased with the default locale.
        String classText = resources.getString(classTextId).toLowerCase();
        passengersAndClassTitle.setText(builder.append(classText).toString());
    }
    // endregion

    // region OnItemClickListener (load item from history)

    @Override
    public void onItemClick(@NotNull SearchOptions options) {
        // A history entry overwrites the current fields, and every row is redrawn.
        getSearchOptions().fillFrom(options);
        refreshAll();
    }
    // endregion

    // region DateRangeListener
    @Override
    public void onRangeSelected(final Date forward, final Date backward) {
        getSearchOptions().setForwardDate(forward);
        getSearchOptions().setBackwardDate(backward);
        // Picked dates are clamped before they are shown, just as in onResume.
        clampDatesToToday(getSearchOptions());
        updateWhenRow();
    }

    /**
     * Each date earlier than the current instant becomes that instant. For example, a forward date
     * of yesterday becomes now, while later dates are untouched. The two dates are not compared
     * with each other.
     */
    public final void clampDatesToToday(SearchOptions options) {
        final Date now = new Date();
        final Date forward = options.getForwardDate();
        if (forward != null && forward.before(now)) {
            options.setForwardDate(now);
        }
        final Date backward = options.getBackwardDate();
        if (backward != null && backward.before(now)) {
            options.setBackwardDate(now);
        }
    }
    // endregion

    @Override
    public void onPlaceSelected(@NotNull ServerPlaceSuggest suggest, @NotNull PointOfTrip pointOfTrip) {
        if (pointOfTrip == PointOfTrip.DEPARTURE) {
            getSearchOptions().setFromId(suggest.getId());
            // Choosing a suggestion clears the free-text name, so only the new id describes that
            // end.
            getSearchOptions().setFromName(null);
            updateFromRow(false);
        } else if (pointOfTrip == PointOfTrip.ARRIVAL) {
            getSearchOptions().setToId(suggest.getId());
            getSearchOptions().setToName(null);
            updateToRow();
        }
    }

    @Override
    public void onServiceClassSelected(final int adults, final int children, final int infants, @NotNull final ClassOfService classOfService) {
        // The picker's values are stored as given, with no range checks here.
        getSearchOptions().setAdultsCount(adults);
        getSearchOptions().setChildrenCount(children);
        getSearchOptions().setInfantsCount(infants);
        getSearchOptions().setClassOfService(classOfService);
        updatePassengersRow();
    }

    public final SearchOptions getSearchOptions() {
        // The first call builds the options through DefaultSearchOptionsProvider; later calls
        // return the same instance.
        return searchOptions.getValue();
    }

}
