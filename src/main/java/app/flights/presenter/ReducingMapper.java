/*
 * Maps each grouped stream to one sorted list, using the comparator in SearchOptionsPresenter's
 * optionsComparator field wrapped as an Rx Func2.
 */
package app.flights.presenter;

public final class ReducingMapper<T, R> implements rx.functions.Func1 {
    public final SearchOptionsPresenter source;

    public ReducingMapper(SearchOptionsPresenter searchOptionsPresenter) {
        this.source = searchOptionsPresenter;
    }

    @Override
    public Object call(Object obj) {
        rx.Observable group = (rx.observables.GroupedObservable) obj;
        kotlin.jvm.functions.Function2 comparator = this.source.optionsComparator;
        // When no comparator is set, null is passed to toSortedList.
        return group.toSortedList((rx.functions.Func2) (comparator != null ? new BiFunctionAdapter(comparator) : null));
    }
}
