/*
 * Rx callback that stores the title-sorted country code/title pairs in SelectCountriesPresenter
 * and, if the presenter is active, re-applies its current query so the view shows the new data.
 */
package app.flights.presenter;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CountryCodesCollector<T> implements rx.functions.Action1 {
    public final SelectCountriesPresenter presenter;

    public CountryCodesCollector(SelectCountriesPresenter selectCountriesPresenter) {
        this.presenter = selectCountriesPresenter;
    }

    @Override
    public void call(Object o) {
        List list = (List) o;
        Set set;
        SelectCountriesPresenter selectCountriesPresenter = this.presenter;
        int size = list.size();
        if (size == 0) {
            set = java.util.Collections.emptySet();
        } else if (size != 1) {
            // LinkedHashSet keeps the incoming title order and drops equal pairs, such as the same
            // country reached through two locales.
            set = new LinkedHashSet(list);
        } else {
            set = java.util.Collections.singleton(list.get(0));
        }
        selectCountriesPresenter.codeToTitlePairs = set;
        if (this.presenter.active) {
            this.presenter.filterCountries(this.presenter.currentQuery);
        }
    }
}
