/*
 * Success callback for the suggest request: stops the loading indicator and hands the list of
 * places to the view.
 */
package app.flights.presenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.ui.view.SuggestsView;

public final class SuggestsLoadedAction<T> implements rx.functions.Action1 {
    public final SuggestsPresenter presenter;

    @Override
    public void call(Object obj) {
        List places = (List) obj;
        // A null list throws here before the view is touched.
        Intrinsics.checkParameterIsNotNull(places, "result");
        SuggestsView view = presenter.getView();
        if (view != null) {
            view.setLoading(false);
            view.showSuggests(places);
        }
    }

    public SuggestsLoadedAction(SuggestsPresenter suggestsPresenter) {
        this.presenter = suggestsPresenter;
    }
}
