package app.data.tasks;

import app.api.ApiSession;

public final class ResultToUnitMapper<T, R> implements w.t.e {
    public static final ResultToUnitMapper INSTANCE = new ResultToUnitMapper<>();

    /**
     * Drops the ApiSession and always returns w.u.a.d.d.
     */
    @Override
    public final R d(T t) {
        ApiSession apiSession = (ApiSession) t;
        return (R) w.u.a.d.d;
    }
}
