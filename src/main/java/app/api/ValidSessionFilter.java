package app.api;

public final class ValidSessionFilter<T, R> implements w.t.e {

    public static final ValidSessionFilter INSTANCE = new ValidSessionFilter<>();

    @Override
    public Object d(Object o) {
        ApiSession session = (ApiSession) o;
        boolean expired;
        // The EMPTY session always fails.
        if (session != ApiSession.EMPTY) {
            long elapsedSeconds = (System.currentTimeMillis() - session.createdAtMillis) / 1000;
            // Zero seconds left still passes: with a lifetime of 60, elapsed 60 passes and 61
            // fails. Elapsed time is truncated to whole seconds.
            if (session.lifetimeSeconds - elapsedSeconds >= 0L) {
                expired = false;
            } else {
                expired = true;
            }
        } else {
            expired = true;
        }
        return !expired;
    }
}
