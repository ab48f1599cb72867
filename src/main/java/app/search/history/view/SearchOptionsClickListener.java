/*
 * Click handling for the rows and buttons of SearchOptionsFragment, with the action chosen by an
 * index set at construction. The place, calendar and passenger actions read the fragment's current
 * SearchOptions, pack them into arguments and show a picker fragment. The fragment is the target
 * or callback of each picker, so it gets the picker's result. The swap action builds an animator
 * set on the fragment's AnimatedTextPair and hands the value exchange to SwipeAnimationListener
 * and two SwapAction objects.
 */
package app.search.history.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.models.PointOfTrip;
import ru.yandex.mobile.avia.persistence.SearchOptions;

import app.util.AppUtils;
import app.search.direction.SearchDirectionFragment;
import app.passengers.option.PassengerOptionFragment;
import app.calendar.ui.CalendarFragment;
import app.net.helper.PlaceSuggestRepository;

import unnamed.SwapAction;

/**
 * clicks listeners for {@link SearchOptionsFragment}
 **/
public final class SearchOptionsClickListener implements View.OnClickListener {

    /**
     * The index selects the action in onClick: 0 calendar, 1 passengers, 2 search, 3 departure
     * picker, 4 arrival picker, 5 swap. The owner is cast to SearchOptionsFragment in every
     * branch.
     */
    public final int index;
    public final Object owner;

    public SearchOptionsClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                openCalendar((SearchOptionsFragment) owner);
                return;
            case 1:
                openPassengers((SearchOptionsFragment) owner);
                return;
            case 2:
                ((SearchOptionsFragment) owner).performSearch();
                return;
            case 3:
                openFromPlace((SearchOptionsFragment) owner);
                return;
            case 4:
                openToPlace((SearchOptionsFragment) owner);
                return;
            case 5:
                swapPlaces((SearchOptionsFragment) owner);
                return;
            default:
        }
        // Any index outside 0..5 reaches this line, and throwing null raises a
        // NullPointerException.
        throw null;
    }

    private void openFromPlace(SearchOptionsFragment owner) {
        AnimatedTextPair animatedTextPair = owner.swapAnimation;
        // A click that comes while the swap animation is running is ignored. A null animation does
        // not block opening the picker, which is unlike swapPlaces.
        if (animatedTextPair != null && animatedTextPair.isAnimating()) {
            return;
        }
        Fragment fragment = owner;

        SearchOptions options = owner.getSearchOptions();
        // The picker's starting text is the suggest name of the departure id. If that is empty,
        // the free-text departure name is used. If that is also null, the text is "". For example,
        // an unknown id with name "Foo" gives "Foo".
        String query = PlaceSuggestRepository.getSuggestName(options.getFromId());
        if (TextUtils.isEmpty(query) && (query = options.getFromName()) == null) {
            query = "";
        }
        String title = fragment.getString(R.string.search_options_from);

        PointOfTrip point = PointOfTrip.DEPARTURE;
        // The opposite end's id and suggest name are passed so the picker also knows the arrival
        // point.
        String otherId = options.getToId();
        String otherQuery = PlaceSuggestRepository.getSuggestName(options.getToId());

        fragment = new SearchDirectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_TITLE", title);
        bundle.putSerializable("ARG_POINT", point);
        bundle.putString("ARG_QUERY", query);
        bundle.putString("ARG_OTHER_FIElD_ID", otherId);
        bundle.putString("ARG_OTHER_QUERY", otherQuery);
        fragment.setArguments(bundle);
        // The owner is set as target with request code 1. The owner implements
        // PlaceSelectionListener, and onPlaceSelected stores the chosen suggest.
        fragment.setTargetFragment(owner, 1);
        AppUtils.showFragment(owner, fragment, false, "PlaceFragmentTag");
    }

    /**
     * Same as openFromPlace with the roles reversed. The query comes from the arrival fields, the
     * point is ARRIVAL, and the departure becomes the other field.
     */
    private void openToPlace(final SearchOptionsFragment owner) {
        AnimatedTextPair animatedTextPair = owner.swapAnimation;
        if (animatedTextPair != null && animatedTextPair.isAnimating()) {
            return;
        }
        Fragment fragment = owner;

        SearchOptions options = owner.getSearchOptions();
        String query = PlaceSuggestRepository.getSuggestName(options.getToId());
        if (TextUtils.isEmpty(query) && (query = options.getToName()) == null) {
            query = "";
        }
        String title = fragment.getString(R.string.search_options_to);

        PointOfTrip point = PointOfTrip.ARRIVAL;
        String otherId = options.getFromId();
        String otherQuery = PlaceSuggestRepository.getSuggestName(options.getFromId());

        fragment = new SearchDirectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_TITLE", title);
        bundle.putSerializable("ARG_POINT", point);
        bundle.putString("ARG_QUERY", query);
        bundle.putString("ARG_OTHER_FIElD_ID", otherId);
        bundle.putString("ARG_OTHER_QUERY", otherQuery);
        fragment.setArguments(bundle);
        fragment.setTargetFragment(owner, 1);
        AppUtils.showFragment(owner, fragment, false, "PlaceFragmentTag");
    }

    private void openCalendar(final SearchOptionsFragment owner) {
        SearchOptions options = owner.getSearchOptions();

        final SearchOptionsFragment callback = owner;
        // The owner is passed as the callback. It implements DateRangeListener, and
        // onRangeSelected clamps and shows the picked dates.
        final Fragment calendarFragment = CalendarFragment.newInstance(null, options, callback);

        AppUtils.showFragment(owner, calendarFragment, false, "CalendarFragmentTag");
    }

    private void openPassengers(final SearchOptionsFragment owner) {
        final SearchOptions options = owner.getSearchOptions();
        final SearchOptionsFragment listener = owner;
        final Fragment fragment = new PassengerOptionFragment();
        Bundle bundle = new Bundle();
        // The current counts and the class enum name give the picker its starting state. The
        // owner, as target with request code 1, implements ServiceClassListener for the result.
        bundle.putInt("argAdults", options.getAdultsCount());
        bundle.putInt("argChildren", options.getChildrenCount());
        bundle.putInt("argInfants", options.getInfantsCount());
        bundle.putString("argTripClass", options.getClassOfService().name());
        fragment.setArguments(bundle);
        fragment.setTargetFragment(listener, 1);
        AppUtils.showFragment(owner, fragment, false, "PassengersAndClassFragmentTag");
    }

    private void swapPlaces(final SearchOptionsFragment owner) {
        final AnimatedTextPair animation = owner.swapAnimation;

        // Unlike the pickers, swapping needs a non-null animation, which onViewCreated creates.
        // Clicks made earlier, or while a swap runs, are dropped.
        if (animation == null || animation.isAnimating()) {
            return;
        }

        final SearchOptions options = owner.getSearchOptions();
        // A side counts as filled when it has a non-empty id or a non-empty free-text name.
        final boolean fromNotEmpty = !TextUtils.isEmpty(options.getFromId()) || !TextUtils.isEmpty(options.getFromName());
        final boolean toNotEmpty = !TextUtils.isEmpty(options.getToId()) || !TextUtils.isEmpty(options.getToName());

        final SwapAction onUpdateUi = new SwapAction(0, owner);
        final SwapAction onSwapValues = new SwapAction(1, owner);
        // When both sides are empty nothing is animated and SwipeAnimationListener never runs, so
        // the values are not swapped.
        if (fromNotEmpty || toNotEmpty) {
            AnimatorSet set = new AnimatorSet();
            // The set is kept on the pair so the fragment's onPause can jump it to its end values.
            animation.animatorSet = set;
            if (fromNotEmpty) {
                // Only filled sides move. The departure title shifts by +distance and the arrival
                // title by -distance, for example +120 and -120 px when the layout listener
                // measured 120.
                set.playTogether(ObjectAnimator.ofFloat(animation.fromView, "translationY", new float[]{animation.distance}));
            }
            if (toNotEmpty) {
                set.playTogether(ObjectAnimator.ofFloat(animation.toView, "translationY", new float[]{-animation.distance}));
            }
            set.setDuration(250L);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.addListener(new SwipeAnimationListener(animation, fromNotEmpty, toNotEmpty, onUpdateUi, onSwapValues));
            set.start();
        }
    }
}
