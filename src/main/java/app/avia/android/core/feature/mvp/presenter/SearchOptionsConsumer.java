/*
 * Rx callback that takes each emitted list of search options and hands it to the view of the
 * presenter it was built with. The view is looked up on every call rather than held, so the
 * consumer always follows the presenter's current view.
 */
package app.avia.android.core.feature.mvp.presenter;

import java.util.ArrayList;

import app.ui.view.SearchOptionsView;
import app.flights.presenter.SearchOptionsPresenter;
import rx.functions.Action1;

public final class SearchOptionsConsumer<T> implements Action1 {
    public final SearchOptionsPresenter presenter;

    public SearchOptionsConsumer(SearchOptionsPresenter searchOptionsPresenter) {
        this.presenter = searchOptionsPresenter;
    }

    @Override
    public void call(Object o) {
        // Expects an ArrayList. Results are dropped when the view is gone. Unlike the country
        // results, active is not checked.
        ArrayList list = (ArrayList) o;
        SearchOptionsView searchOptionsView = this.presenter.getView();
        if (searchOptionsView != null) {
            searchOptionsView.showSearchOptions(list);
        }
    }
}
