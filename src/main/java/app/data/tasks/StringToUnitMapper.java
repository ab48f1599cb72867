package app.data.tasks;

public final class StringToUnitMapper<T, R> implements w.t.e {
    public static final StringToUnitMapper INSTANCE = new StringToUnitMapper<>();

    /**
     * Ignores the string and always returns w.u.a.d.d.
     */
    @Override
    public final R d(T str) {
        String it = (String) str;
        return (R) w.u.a.d.d;
    }
}
