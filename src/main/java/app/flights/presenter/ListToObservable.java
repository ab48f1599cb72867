/*
 * Flat-map step that turns a List into an Observable emitting its elements in list order.
 */
package app.flights.presenter;

import java.util.List;

public final class ListToObservable<T, R> implements rx.functions.Func1 {

    public static final ListToObservable INSTANCE = new ListToObservable<>();

    @Override
    public Object call(Object o) {
        return rx.Observable.from((List) o);
    }
}
