package app.flights.presenter;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CountryCodesCollector<T> implements w.t.b {
    public final SelectCountriesPresenter presenter;

    public CountryCodesCollector(SelectCountriesPresenter selectCountriesPresenter) {
        this.presenter = selectCountriesPresenter;
    }

    @Override
    public void d(Object o) {
        List list = (List) o;
        Set set;
        SelectCountriesPresenter selectCountriesPresenter = this.presenter;
        // For several items, LinkedHashSet keeps the title order sorted upstream.
        int size = list.size();
        if (size == 0) {
            set = q.l.k_2.b;
        } else if (size != 1) {
            set = new LinkedHashSet(m.f.a.e.b.b.D0(list.size()));
            q.l.f.s(list, set);
        } else {
            set = m.f.a.e.b.b.b1(list.get(0));
        }
        selectCountriesPresenter.codeToTitlePairs = set;
        // Refilters only while active. A result that arrives before onStart is shown by onStart's
        // own filter call.
        if (this.presenter.active) {
            this.presenter.filterCountries(this.presenter.currentQuery);
        }
    }
}
