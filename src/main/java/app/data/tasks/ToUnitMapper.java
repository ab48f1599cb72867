package app.data.tasks;

import kotlin.Unit;

public final class ToUnitMapper<T, R> implements w.t.e {
    public static final ToUnitMapper INSTANCE = new ToUnitMapper<>();

    /**
     * Ignores the incoming Unit and always returns w.u.a.d.d.
     */
    @Override
    public R d(T t) {
        Unit it = (Unit) t;
        return (R) w.u.a.d.d;
    }
}
