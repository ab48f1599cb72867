/*
 * Presenter for a searchable country list. On construction it turns every available Locale into a
 * code/title pair, drops pairs with an empty part and sorts the rest by title off the main thread.
 * It then hands the result to CountryCodesCollector, which stores it and filters again.
 * filterCountries narrows the stored set by the current query and pushes the matches to the view
 * while the presenter is active. The query is saved to and restored from the Bundle, and the
 * sticky RefreshSessionEvent result drives the progress indicator and the refresh error.
 */
package app.flights.presenter;

import android.os.Bundle;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.view.RoutesView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.PairQueryFilter;

public final class SelectCountriesPresenter extends BasePresenter<RoutesView> {
    public Set<kotlin.Pair<String, String>> codeToTitlePairs = java.util.Collections.emptySet();
    // Set before field initializers run when the superclass restores saved state
    public String currentQuery;
    public rx.Subscription searchSubscription;

    public SelectCountriesPresenter(Bundle bundle, RoutesView routesView) {
        super(bundle, routesView);
        // On a fresh start onRestoreState never runs, so the query is still null here and defaults
        // to empty.
        if (currentQuery == null) {
            currentQuery = "";
        }
        Locale[] availableLocales = Locale.getAvailableLocales();
        // Until this asynchronous load finishes, codeToTitlePairs stays empty and any filtering
        // shows no countries.
        Observable.from(availableLocales).map(LocaleToCountryPair.INSTANCE).filter(NonEmptyPairFilter.INSTANCE).toSortedList(CountryTitleComparator.INSTANCE).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountryCodesCollector<>(this), CountryLoadErrorLogger.INSTANCE);
    }

    @Override
    public List<Class<?>> getSubscribedEvents() {
        return app.util.AppUtils.w0(RefreshSessionEvent.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        RoutesView view = getView();
        if (view != null) {
            view.showProgress(hasStickyEvent());
        }
        // Re-applying the query on every start pushes the list to the view again after the view
        // was recreated.
        filterCountries(this.currentQuery);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("STATE_CURRENT_QUERY", this.currentQuery);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        String string = bundle.getString("STATE_CURRENT_QUERY");
        if (string == null) {
            string = "";
        }
        this.currentQuery = string;
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onRefreshSessionResult(RefreshSessionEvent refreshSessionEvent) {
        postEvent(refreshSessionEvent);
        RoutesView view = getView();
        if (view != null) {
            view.showRefreshError(refreshSessionEvent.getError());
            view.showProgress(false);
        }
    }

    public final void filterCountries(String query) {
        // The query is stored in lowercase, using the default locale, so a restored or re-applied
        // query is already lowercase.
        String lowerCaseQuery = query.toLowerCase();
        this.currentQuery = lowerCaseQuery;
        rx.Subscription subscription = this.searchSubscription;
        if (subscription != null) {
            // Cancelling the previous search keeps an older, slower result from overwriting a
            // newer one.
            subscription.unsubscribe();
        }
        String currentQuery = this.currentQuery;
        Set<kotlin.Pair<String, String>> set = this.codeToTitlePairs;
        Observable source;
        if (currentQuery.length() == 0) {
            // An empty query emits the whole set, in title order, synchronously on the calling
            // thread.
            List list = new java.util.ArrayList<>(set);
            source = Observable.just(list);
        } else {
            // Matches on the country code come first, then matches on the title
            Observable codes = Observable.from(set);
            Observable codeMatches = codes.filter(new PairQueryFilter(0, currentQuery));
            Observable titles = Observable.from(set);
            Observable concatenated = Observable.concat(codeMatches, titles.filter(new PairQueryFilter(1, currentQuery)));
            // distinct removes a pair matched by both code and title, so it keeps its earlier
            // code-match position.
            source = concatenated.distinct().toList().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }
        this.searchSubscription = source.subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                List list = (List) o;
                BasePresenter presenter = SelectCountriesPresenter.this;
                // Results are dropped when the presenter is inactive or the view is gone.
                if (presenter.active) {
                    RoutesView view = (RoutesView) presenter.getView();
                    if (view != null) {
                        view.showCountries(list);
                    }
                }
            }
        });
    }
}
