package app.flights.presenter;

import android.os.Bundle;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.view.RoutesView;
import rx.schedulers.Schedulers;
import unnamed.PairQueryFilter;

public final class SelectCountriesPresenter extends BasePresenter<RoutesView> {
    /**
     * CountryCodesCollector replaces the whole set once the locale scan finishes.
     */
    public Set<kotlin.Pair<String, String>> codeToTitlePairs = q.l.k_2.b;
    // Set before field initializers run when the superclass restores saved state
    public String currentQuery;
    public w.q_2 searchSubscription;

    public SelectCountriesPresenter(Bundle bundle, RoutesView routesView) {
        super(bundle, routesView);
        // On a fresh start nothing is restored, so the query falls back to empty.
        if (currentQuery == null) {
            currentQuery = "";
        }
        Locale[] availableLocales = Locale.getAvailableLocales();
        // Locales become code/title pairs, pairs with an empty part are dropped, and the rest are
        // sorted by title on the computation scheduler.
        w.g.m(availableLocales).n(LocaleToCountryPair.INSTANCE).j(NonEmptyPairFilter.INSTANCE).u(CountryTitleComparator.INSTANCE).t(Schedulers.computation()).p(w.r.c.a_2.a()).s(new CountryCodesCollector<>(this), CountryLoadErrorLogger.INSTANCE);
    }

    @Override
    public List<Class<?>> getSubscribedEvents() {
        return m.f.a.e.b.b.w0(RefreshSessionEvent.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        RoutesView view = getView();
        if (view != null) {
            view.showProgress(hasStickyEvent());
        }
        // Reapplies the current, possibly restored, query on every start.
        filterCountries(this.currentQuery);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The saved query is already lowercased.
        bundle.putString("STATE_CURRENT_QUERY", this.currentQuery);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // A missing key yields an empty query.
        String string = bundle.getString("STATE_CURRENT_QUERY");
        if (string == null) {
            string = "";
        }
        this.currentQuery = string;
    }

    @u.a.a.m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onRefreshSessionResult(RefreshSessionEvent refreshSessionEvent) {
        postEvent(refreshSessionEvent);
        RoutesView view = getView();
        if (view != null) {
            view.showRefreshError(refreshSessionEvent.error);
            view.showProgress(false);
        }
    }

    public final void filterCountries(String query) {
        // The query is lowercased before it is stored, so state and filters both use that form.
        String lowerCaseQuery = query.toLowerCase();
        this.currentQuery = lowerCaseQuery;
        w.q_2 subscription = this.searchSubscription;
        if (subscription != null) {
            subscription.f();
        }
        String currentQuery = this.currentQuery;
        Set<kotlin.Pair<String, String>> set = this.codeToTitlePairs;
        w.g source;
        // An empty query lists every pair in the set's iteration order, without the computation
        // scheduler.
        if (currentQuery.length() == 0) {
            List list = q.l.f.t(set);
            source = new w.u.e.i<>(list);
        } else {
            // Matches on the country code come first, then matches on the title
            w.g codes = w.g.v(new w.u.a.l_2<>(set));
            // Index 0 filters on the country code and index 1 on the title.
            w.g codeMatches = codes.j(new PairQueryFilter<>(0, currentQuery));
            w.g titles = w.g.v(new w.u.a.l_2<>(set));
            w.g concatenated = w.g.c(codeMatches, titles.j(new PairQueryFilter<>(1, currentQuery)));
            w.u.a.x mergeOperator = w.u.a.x.a_2.a;
            w.g merged = w.g.v(new w.u.a.m_2<>(concatenated.b_3, mergeOperator));
            w.u.a.o0 collectOperator = w.u.a.o0.a_2.a;
            source = w.g.v(new w.u.a.m_2<>(merged.b_3, collectOperator)).t(Schedulers.computation()).p(w.r.c.a_2.a());
        }
        this.searchSubscription = source.r(new w.t.b() {
            @Override
            public void d(Object o) {
                List list = (List) o;
                BasePresenter presenter = SelectCountriesPresenter.this;
                // Results show only once onStart has set active, and only while the view is still
                // alive.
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
