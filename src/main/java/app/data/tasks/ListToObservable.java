package app.data.tasks;

import java.util.List;

public final class ListToObservable<T, R> implements w.t.e {
    public static final ListToObservable INSTANCE = new ListToObservable<>();

    /**
     * Passes the list to w.g.l; an argument that is not a List throws ClassCastException.
     */
    @Override
    public final R d(T list) {
        return (R) w.g.l((List) list);
    }
}
