package app.search.history.view;

import java.util.List;

import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class SearchOptionsObserver<T> implements w.t.b {
    public final SearchOptionsFragment fragment;

    public SearchOptionsObserver(SearchOptionsFragment searchOptionsFragment) {
        this.fragment = searchOptionsFragment;
    }

    /**
     * An empty list leaves the form untouched. Otherwise options are filled from one entry and
     * dates are clamped before refreshing, so the refreshed views show the clamped values.
     */
    @Override
    public void d(Object value) {
        List<SearchOptions> list = (List) value;
        if (!list.isEmpty()) {
            this.fragment.getSearchOptions().fillFrom((SearchOptions) q.l.f.c(list));
            SearchOptionsFragment searchOptionsFragment = this.fragment;
            searchOptionsFragment.clampDatesToToday(searchOptionsFragment.getSearchOptions());
            this.fragment.refreshAll();
        }
    }
}
