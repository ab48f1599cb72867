package app.data.tasks;

import kotlin.Unit;

public final class ToUnitMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final ToUnitMapper INSTANCE = new ToUnitMapper<>();

    /**
     * Ignores the incoming Unit and always returns an empty Observable.
     */
    @Override
    public R call(T t) {
        Unit it = (Unit) t;
        return (R) rx.Observable.empty();
    }
}
