/*
 * Passes only non-null flights, so RefreshFlightTask emits nothing when no flight was selected.
 */
package app.data.tasks;

import ru.yandex.mobile.avia.persistence.Flight;

import rx.functions.Func1;

public final class FlightNonNullFilter<T, R> implements Func1 {
    public static final FlightNonNullFilter INSTANCE = new FlightNonNullFilter();

    @Override
    public Object call(Object flight) {
        return ((Flight) flight != null);
    }
}
