package app.flights.presenter;

import java.util.ArrayList;

import app.ui.view.SearchOptionsView;

public final class FlightsResultConsumer<T> implements w.t.b {
    public final SearchOptionsPresenter presenter;

    public FlightsResultConsumer(SearchOptionsPresenter searchOptionsPresenter) {
        this.presenter = searchOptionsPresenter;
    }

    @Override
    public void d(Object o) {
        // Expects an ArrayList. Results are dropped when the view is gone. Unlike the country
        // results, active is not checked.
        ArrayList list = (ArrayList) o;
        SearchOptionsView searchOptionsView = (SearchOptionsView) this.presenter.getView();
        if (searchOptionsView != null) {
            searchOptionsView.showFlights(list);
        }
    }
}
