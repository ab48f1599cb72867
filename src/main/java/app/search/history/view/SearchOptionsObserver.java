/*
 * Receives a list of stored search options and loads the first one into the options fragment, then
 * redraws it.
 */
package app.search.history.view;

import java.util.List;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class SearchOptionsObserver<T> implements rx.functions.Action1 {
    public final SearchOptionsFragment fragment;

    public SearchOptionsObserver(SearchOptionsFragment searchOptionsFragment) {
        this.fragment = searchOptionsFragment;
    }

    @Override
    public void call(Object value) {
        List<SearchOptions> list = (List) value;
        // An empty list leaves the fragment's current options untouched.
        if (!list.isEmpty()) {
            this.fragment.getSearchOptions().fillFrom(kotlin.collections.CollectionsKt.first(list));
            SearchOptionsFragment searchOptionsFragment = this.fragment;
            // Dates are clamped after copying and before refreshAll, so the refreshed views never
            // show dates already in the past.
            searchOptionsFragment.clampDatesToToday(searchOptionsFragment.getSearchOptions());
            this.fragment.refreshAll();
        }
    }
}
