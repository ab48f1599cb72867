package app.data.tasks;

import app.api.ApiSession;

public final class ResultToUnitMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final ResultToUnitMapper INSTANCE = new ResultToUnitMapper<>();

    /**
     * Drops the ApiSession and always returns an empty Observable.
     */
    @Override
    public final R call(T t) {
        ApiSession apiSession = (ApiSession) t;
        return (R) rx.Observable.empty();
    }
}
