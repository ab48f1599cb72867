/*
 * Rx function that turns one emitted list of saved searches into a single stream. Grouping keys
 * come from PlaceIdFunction, adapted to Rx by FunctionAdapter. ReducingMapper, built with the
 * presenter, maps each group to an observable, and flatMap merges those observables into the
 * stream returned.
 */
package app.avia.android.core.feature.mvp.presenter;

import java.util.List;

import app.flights.presenter.FunctionAdapter;
import app.flights.presenter.PlaceIdFunction;
import app.flights.presenter.ReducingMapper;
import app.flights.presenter.SearchOptionsPresenter;

import rx.Observable;
import rx.functions.Func1;

/**
 * Splits the saved searches by route (SearchOptions.calculatePlaceId) and emits each route's
 * searches as one list, sorted by the presenter's comparator.
 */
public final class SearchOptionsMapper<T, R> implements Func1 {
    public final SearchOptionsPresenter presenter;

    public SearchOptionsMapper(SearchOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object searches) {
        // The input must be a List. An empty list yields a stream that completes without emitting,
        // because no group is ever formed.
        return Observable.from((List) searches)
                .groupBy(new FunctionAdapter(PlaceIdFunction.INSTANCE))
                .flatMap(new ReducingMapper(presenter));
    }
}
