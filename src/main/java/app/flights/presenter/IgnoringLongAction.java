package app.flights.presenter;

public final class IgnoringLongAction<T> implements w.t.b<Long> {

    public static final IgnoringLongAction INSTANCE = new IgnoringLongAction();

    /**
     * Discards every Long and holds no state, so the shared INSTANCE suffices.
     */
    @Override public void d(final Long unused) {
    }

    public IgnoringLongAction() {
    }
}
