package app.flights.presenter;

import app.ui.view.SearchOptionsView;
import ru.yandex.mobile.avia.persistence.SearchOptions;

/**
 * Removes the entry for these options from the view by id, once the preceding step finishes.
 */
public final class SearchOptionsSelectedAction<T> implements w.t.b {
    public final SearchOptionsPresenter presenter;
    public final SearchOptions options;

    @Override
    public void d(Object obj) {
        q.k_2 unit = (q.k_2) obj;
        SearchOptionsView view = presenter.getView();
        if (view != null) {
            // The id is read only when a view exists. Removal goes by id, not by object.
            String id = options.getId();
            q.n.b.i.b(id, "options.id");
            view.removeSearchOptions(id);
        }
    }

    public SearchOptionsSelectedAction(SearchOptionsPresenter searchOptionsPresenter, SearchOptions searchOptions) {
        this.presenter = searchOptionsPresenter;
        this.options = searchOptions;
    }
}
