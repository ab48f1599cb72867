/*
 * Shared Action1 that accepts any value and does nothing with it.
 */
package app.flights.presenter;

public final class IgnoringLongAction<T> implements rx.functions.Action1<T> {

    public static final IgnoringLongAction INSTANCE = new IgnoringLongAction();

    @Override public void call(final T unused) {
    }

    public IgnoringLongAction() {
    }
}
