/*
 * Shows a searchable list of countries grouped under letter headers and reports the chosen country
 * code to the target fragment or, if there is none, to the host activity. onViewCreated binds the
 * views, wires the buttons through ClickListener, restores the presenter's last query and
 * subscribes to text changes. Each change updates the clear button at once, and after 100 ms
 * without typing the text goes to the presenter's filterCountries. showParams rebuilds the
 * adapter's items from (code, title) pairs. The adapter is created lazily and needs an attached
 * activity, and onDestroyView releases the subscription held in searchSubscription.
 */
package app.countries.list;

import app.task.TaskManager;
import app.data.tasks.RefreshSessionTask;
import app.flights.presenter.BasePresenter;
import app.flights.presenter.RefreshSessionEvent;
import app.flights.presenter.SelectCountriesPresenter;
import app.ui.view.RoutesView;
import app.ui.BasePresenterFragment;
import app.ui.list.TitleListHeader;
import app.util.async.ScrollListener;
import app.ui.pager.PageCounter;
import app.ui.list.DividerItemDecoration;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.R;

import rx.schedulers.Schedulers;

import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class CountryListFragment extends BasePresenterFragment implements RoutesView, CountrySelectionListener {
    /**
     * Builds the CountryListAdapter on the first getAdapter call rather than at construction,
     * because the adapter needs getActivity(), which is null until the fragment is attached.
     */
    public final kotlin.Lazy adapterLazy;
    /**
     * The view fields stay null until onViewCreated assigns them; the code here that reads them
     * checks for null and throws UninitializedPropertyAccessException instead of using null.
     */
    public ImageView backButton;
    public ImageView clearButton;
    public RecyclerView countriesList;
    public TextView doneButton;
    public EditText searchField;
    /**
     * Null until onViewCreated subscribes; onDestroyView unsubscribes it so the debounced stream
     * stops reaching the presenter after the view is gone.
     */
    public Subscription searchSubscription;
    /**
     * Quiet period, in milliseconds, that typed text must hold before it is passed to
     * filterCountries.
     */
    public final long debounceMillis = 100;

    /**
     * Only the adapter factory is set up here; no views exist yet.
     */
    public CountryListFragment() {
        super();
        class AdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
            public AdapterFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Invoked while detached, the factory throws NullPointerException, since the
                // adapter is built from the activity.
                androidx.fragment.app.FragmentActivity activity = CountryListFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    return new CountryListAdapter(activity, CountryListFragment.this);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
        adapterLazy = AppUtils.lazy(new AdapterFactory());
    }

    // Index 0 holds the letter header, so the first country sits at index 1
    public static final boolean selectFirstCountry(CountryListFragment fragment) {
        // More than one item is required, because a count of 1 would be the header alone. E.g.
        // items [header A, Austria] give a count of 2, so Austria's code is selected; an empty or
        // header-only list selects nothing.
        if (fragment.getAdapter().getItemCount() > 1) {
            PageCounter item = fragment.getAdapter().items.get(1);
            if (item instanceof CountryItem) {
                fragment.onCountrySelected(((CountryItem) item).code);
            }
        }
        return true;
    }

    /**
     * The first call builds the adapter through adapterLazy, so it must not happen before the
     * fragment is attached.
     */
    public final CountryListAdapter getAdapter() {
        return (CountryListAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onCountrySelected(String code) {
        Intrinsics.checkParameterIsNotNull(code, "countryCode");
        // The presenter is the SelectCountriesPresenter made by createPresenter; requireNonNull
        // throws if there is none yet.
        SelectCountriesPresenter selectCountriesPresenter = (SelectCountriesPresenter) getPresenter();
        Objects.requireNonNull(selectCountriesPresenter);
        Intrinsics.checkParameterIsNotNull(code, "countryCode");
        // Loading is switched on through the presenter's view, if one is set.
        RoutesView routesView = selectCountriesPresenter.getView();
        if (routesView != null) {
            routesView.setLoading(true);
        }
        // The session refresh for the chosen code is started before any listener is notified.
        TaskManager.run(new RefreshSessionTask(null, code, null, new RefreshSessionEvent(), 5));
        // The target fragment set by newInstance takes precedence; without one, the activity is
        // tried as the listener.
        Object targetFragment = getTargetFragment();
        if (targetFragment == null) {
            targetFragment = getActivity();
        }
        // The screen is popped only when a listener receives the code; if neither the target nor
        // the activity implements CountrySelectionListener, the choice is not reported and the
        // list stays open.
        if (targetFragment instanceof CountrySelectionListener) {
            ((CountrySelectionListener) targetFragment).onCountrySelected(code);
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        }
    }

    /**
     * Inflates without attaching to the container, leaving that to the fragment machinery.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_countries, viewGroup, false);
    }

    /**
     * The keyboard is hidden and the search subscription stopped before the base teardown, so no
     * debounced filter call arrives once the views are gone.
     */
    public void onDestroyView() {
        AppUtils.hideKeyboard(this);
        Subscription subscription = this.searchSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Every listener and the subscription set up here read the view fields assigned at the start.
     * Each nested null check's else branch at the end throws UninitializedPropertyAccessException
     * naming the missing view.
     */
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.fragment_countries_search_field);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.f\u2026t_countries_search_field)");
        this.searchField = (EditText) findViewById;
        View findViewById2 = view.findViewById(R.id.fragment_countries_search_clear);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.f\u2026t_countries_search_clear)");
        this.clearButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.fragment_countries_back);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.fragment_countries_back)");
        this.backButton = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.fragment_countries_list);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.fragment_countries_list)");
        this.countriesList = (RecyclerView) findViewById4;
        View findViewById5 = view.findViewById(R.id.fragment_countries_done);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "view.findViewById(R.id.fragment_countries_done)");
        this.doneButton = (TextView) findViewById5;
        ImageView imageView = this.clearButton;
        if (imageView != null) {
            // Types 0, 1 and 2 select ClickListener's clear-search, pick-first and back actions.
            imageView.setOnClickListener(new ClickListener(0, this));
            TextView textView = this.doneButton;
            if (textView != null) {
                textView.setOnClickListener(new ClickListener(1, this));
                ImageView imageView2 = this.backButton;
                if (imageView2 != null) {
                    imageView2.setOnClickListener(new ClickListener(2, this));
                    EditText editText = this.searchField;
                    if (editText != null) {
                        // Any editor action, whatever its actionId, selects the first listed
                        // country and consumes the event.
                        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public final boolean onEditorAction(TextView actionView, int actionId, KeyEvent event) {
                                CountryListFragment.selectFirstCountry(CountryListFragment.this);
                                return true;
                            }
                        });
                        // Each of the back and done buttons is made visible only when its flag is
                        // true in the arguments; missing arguments or flags leave it as inflated.
                        Bundle arguments = getArguments();
                        if (arguments != null && arguments.getBoolean("arg_show_back")) {
                            ImageView imageView3 = this.backButton;
                            if (imageView3 != null) {
                                imageView3.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                                throw null;
                            }
                        }
                        Bundle arguments2 = getArguments();
                        if (arguments2 != null && arguments2.getBoolean("arg_show_done")) {
                            TextView textView2 = this.doneButton;
                            if (textView2 != null) {
                                textView2.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("doneBtn");
                                throw null;
                            }
                        }
                        RecyclerView recyclerView = this.countriesList;
                        if (recyclerView != null) {
                            // If no earlier call created the adapter, this access creates it
                            // through adapterLazy.
                            recyclerView.setAdapter(getAdapter());
                            RecyclerView recyclerView2 = this.countriesList;
                            if (recyclerView2 != null) {
                                recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
                                RecyclerView recyclerView3 = this.countriesList;
                                if (recyclerView3 != null) {
                                    recyclerView3.addItemDecoration(new DividerItemDecoration(getActivity()));
                                    RecyclerView recyclerView4 = this.countriesList;
                                    if (recyclerView4 != null) {
                                        // Hides the keyboard once the user starts dragging the list
                                        class ScrollStateHandler extends Lambda implements kotlin.jvm.functions.Function2 {
                                            public ScrollStateHandler() {
                                                super(2);
                                            }

                                            @Override
                                            public Object invoke(Object list, Object newState) {
                                                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so
                                                // idle and settling states leave the keyboard as it
                                                // is.
                                                if (1 == ((Number) newState).intValue()) {
                                                    AppUtils.hideKeyboard(CountryListFragment.this);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        recyclerView4.addOnScrollListener(new ScrollListener(new ScrollStateHandler()));
                                        // Enables the done button only while the list has items
                                        class DataChangeHandler extends Lambda implements kotlin.jvm.functions.Function0 {
                                            public DataChangeHandler() {
                                                super(0);
                                            }

                                            @Override
                                            public Object invoke() {
                                                CountryListFragment fragment = CountryListFragment.this;
                                                TextView button = fragment.doneButton;
                                                if (button == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("doneBtn");
                                                    throw null;
                                                }
                                                // getItemCount includes letter headers, so any
                                                // non-empty result, which starts with a header,
                                                // enables the button, and a filter result of 0 items
                                                // disables it.
                                                button.setEnabled(fragment.getAdapter().getItemCount() > 0);
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        AppUtils.observeDataChanges(getAdapter(), new DataChangeHandler());
                                        EditText editText2 = this.searchField;
                                        if (editText2 != null) {
                                            // The presenter's last query is restored before
                                            // subscribing. textChanges emits the current text on
                                            // subscribe, so the restored text also sets the clear
                                            // button and is filtered again after the debounce.
                                            editText2.setText(((SelectCountriesPresenter) getPresenter()).currentQuery);
                                            EditText editText3 = this.searchField;
                                            if (editText3 != null) {
                                                editText3.requestFocus();
                                                EditText editText4 = this.searchField;
                                                if (editText4 != null) {
                                                    AppUtils.showKeyboard(this, editText4);
                                                    EditText editText5 = this.searchField;
                                                    if (editText5 != null) {
                                                        Observable textChanges = RxTextView.textChanges(editText5);
                                                        Intrinsics.checkExpressionValueIsNotNull(textChanges, "RxTextView.textChanges(this)");
                                                        // Each change becomes a String, and SearchObserver
                                                        // type 0 updates the clear button right away, ahead
                                                        // of the debounce.
                                                        Observable textStream = textChanges.map(new FunctionAdapter(ToStringFunction.INSTANCE)).doOnNext(new SearchObserver(0, this));
                                                        long timeout = this.debounceMillis;
                                                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                                                        rx.Scheduler computation = Schedulers.computation();
                                                        // debounce runs its timer on the computation
                                                        // scheduler, so observeOn brings delivery back to
                                                        // the main thread before SearchObserver type 1 calls
                                                        // filterCountries. E.g. typing "ger" with gaps under
                                                        // 100 ms sends only "ger", not "g" or "ge".
                                                        this.searchSubscription = textStream.debounce(timeout, timeUnit, computation).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchObserver(1, this));
                                                        return;
                                                    }
                                                    // Each trailing throw belongs to the null check it
                                                    // closes, innermost first: searchField four times,
                                                    // countriesList four times, then searchField,
                                                    // backButton, doneButton and clearButton.
                                                    Intrinsics.throwUninitializedPropertyAccessException("input");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("input");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("input");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("input");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("countriesList");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("countriesList");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("countriesList");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("countriesList");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("input");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("doneBtn");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clearInput");
        throw null;
    }

    /**
     * This screen shows no loading state; the callback does nothing.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    /**
     * Errors are not shown on this screen either.
     */
    @Override
    public void showError(Throwable th) {
    }

    /**
     * Puts a TitleListHeader before each pair whose title starts with a different upper-cased
     * letter than the previous one. E.g. (AT, Austria), (AU, australia), (BE, Belgium) gives [A,
     * Austria, australia, B, Belgium]. Unsorted pairs can repeat a letter header, and an empty
     * title makes charAt(0) throw.
     */
    @Override
    public void showParams(List<kotlin.Pair<String, String>> pairs) {
        Intrinsics.checkParameterIsNotNull(pairs, "pairs");
        CountryListAdapter adapter = getAdapter();
        Objects.requireNonNull(adapter);
        Intrinsics.checkParameterIsNotNull(pairs, "pairs");
        ArrayList arrayList = new ArrayList();
        String letter = "";
        for (kotlin.Pair pair : pairs) {
            String valueOf = String.valueOf(Character.toUpperCase(((String) pair.getSecond()).charAt(0)));
            if (!Intrinsics.areEqual(letter, valueOf)) {
                arrayList.add(new TitleListHeader(valueOf));
                letter = valueOf;
            }
            arrayList.add(new CountryItem((String) pair.getFirst(), (String) pair.getSecond()));
        }
        // The item list is replaced as a whole, and notifyDataSetChanged redraws every row.
        adapter.items = arrayList;
        adapter.notifyDataSetChanged();
    }

    /**
     * This fragment is passed as the presenter's view, and getPresenter is cast to
     * SelectCountriesPresenter elsewhere in this class.
     */
    @Override
    public BasePresenter createPresenter(Bundle bundle) {
        return new SelectCountriesPresenter(bundle, this);
    }

    /**
     * The type bound requires the listener to be both a Fragment and a CountrySelectionListener,
     * so it can serve as the target fragment that onCountrySelected notifies. Only arg_show_back
     * is set here, so the done button stays as inflated.
     */
    public static final <T extends Fragment & CountrySelectionListener> CountryListFragment newInstance(T listener, boolean showBack) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        CountryListFragment countryListFragment = new CountryListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_show_back", showBack);
        countryListFragment.setArguments(bundle);
        countryListFragment.setTargetFragment(listener, 0);
        return countryListFragment;
    }
}
