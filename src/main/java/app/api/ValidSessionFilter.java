/*
 * Rx predicate that passes a session only when it is not the EMPTY placeholder and its lifetime
 * has not yet run out.
 */
package app.api;

public final class ValidSessionFilter<T, R> implements rx.functions.Func1 {

    public static final ValidSessionFilter INSTANCE = new ValidSessionFilter<>();

    @Override
    public Object call(Object o) {
        ApiSession session = (ApiSession) o;
        boolean expired;
        if (session != ApiSession.EMPTY) {
            // Elapsed time is truncated to whole seconds: with a 10-second lifetime, a session
            // created 10,900 ms ago gives 10 - 10 = 0 and still passes, while one created 11,000
            // ms ago fails.
            long elapsedSeconds = (System.currentTimeMillis() - session.createdAt) / 1000;
            if (session.timeToLiveSeconds - elapsedSeconds >= 0L) {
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
