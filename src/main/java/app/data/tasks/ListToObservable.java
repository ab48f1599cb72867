package app.data.tasks;

import java.util.List;

public final class ListToObservable<T, R> implements rx.functions.Func1 {
    public static final ListToObservable INSTANCE = new ListToObservable<>();

    /**
     * Passes the list to Observable.from; an argument that is not a List throws ClassCastException.
     */
    @Override
    public final Object call(Object list) {
        return rx.Observable.from((List) list);
    }
}
