/*
 * Rx callback that, once its source emits, removes the captured search options from the
 * presenter's view by id; nothing happens when no view is attached.
 */
package app.flights.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.ui.view.SearchOptionsView;
import ru.yandex.mobile.avia.persistence.SearchOptions;

public final class SearchOptionsSelectedAction<T> implements rx.functions.Action1 {
    public final SearchOptionsPresenter presenter;
    public final SearchOptions options;

    @Override
    public void call(Object obj) {
        // The emitted value carries no data; only its arrival matters.
        kotlin.Unit unit = (kotlin.Unit) obj;
        SearchOptionsView view = presenter.getView();
        if (view != null) {
            String id = options.getId();
            // The id must be non-null; a null id throws here instead of reaching the view.
            Intrinsics.checkExpressionValueIsNotNull(id, "options.id");
            view.removeSearchOptions(id);
        }
    }

    public SearchOptionsSelectedAction(SearchOptionsPresenter searchOptionsPresenter, SearchOptions searchOptions) {
        this.presenter = searchOptionsPresenter;
        this.options = searchOptions;
    }
}
