package app.flights.presenter;

import java.util.List;

public final class ListToObservable<T, R> implements w.t.e {

    public static final ListToObservable INSTANCE = new ListToObservable<>();

    /**
     * Input must be a List. Any other type throws ClassCastException.
     */
    @Override
    public Object d(Object o) {
        return w.g.l((List) o);
    }
}
