package app.data.tasks;

public final class StringToUnitMapper<T, R> implements rx.functions.Func1 {
    public static final StringToUnitMapper INSTANCE = new StringToUnitMapper<>();

    /**
     * Ignores the string and always returns an empty Observable, so nothing is emitted.
     */
    @Override
    public final Object call(Object str) {
        String it = (String) str;
        return rx.Observable.empty();
    }
}
