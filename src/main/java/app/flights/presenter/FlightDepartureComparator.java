/*
 * Orders flights by their departure datetime strings with plain String comparison, which is
 * lexicographic, so the result follows time order only when every value shares one fixed-width
 * layout.
 */
package app.flights.presenter;

import ru.yandex.mobile.avia.persistence.Flight;

public final class FlightDepartureComparator<T1, T2, R> implements rx.functions.Func2<Object, Object, Integer> {

    public static final FlightDepartureComparator INSTANCE = new FlightDepartureComparator<>();

    @Override
    public Integer call(Object o, Object o1) {
        Flight flight = (Flight) o;
        Flight flight2 = (Flight) o1;
        String departureDatetime = flight.getDepartureDatetime();
        String departureDatetime2 = flight2.getDepartureDatetime();
        return departureDatetime.compareTo(departureDatetime2);
    }
}
