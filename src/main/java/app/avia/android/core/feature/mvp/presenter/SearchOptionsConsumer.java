package app.avia.android.core.feature.mvp.presenter;

import java.util.List;

import app.flights.presenter.SearchOptionsPresenter;
import app.ui.view.SearchOptionsView;

import ru.yandex.mobile.avia.persistence.SearchOptions;

import rx.functions.Action1;

/**
 * Shows the saved searches on the presenter's view, when it has one.
 */
public final class SearchOptionsConsumer<T> implements Action1 {
    public final SearchOptionsPresenter presenter;

    public SearchOptionsConsumer(SearchOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object searches) {
        SearchOptionsView view = presenter.getView();
        if (view != null) {
            view.showSearchOptions((List<SearchOptions>) searches);
        }
    }
}
