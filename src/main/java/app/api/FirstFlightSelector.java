/*
 * Rx mapping step that pulls the first Flight out of a GetFlightsData response.
 */
package app.api;

import java.util.List;

import ru.yandex.mobile.avia.kotlin.web.response.GetFlightsData;
import ru.yandex.mobile.avia.persistence.Flight;

public final class FirstFlightSelector<T, R> implements rx.functions.Func1 {

    public static final FirstFlightSelector INSTANCE = new FirstFlightSelector<>();

    @Override
    public Object call(Object o) {
        GetFlightsData getFlightsData = (GetFlightsData) o;
        List<Flight> flights = getFlightsData.getFlights();
        Flight flight = null;
        // A null or empty flight list leaves flight null, so the step emits null instead of
        // failing on get(0).
        if ((flights != null ? flights.size() : 0) > 0) {
            List<Flight> flights2 = getFlightsData.getFlights();
            flight = flights2.get(0);
        }
        return flight;
    }
}
